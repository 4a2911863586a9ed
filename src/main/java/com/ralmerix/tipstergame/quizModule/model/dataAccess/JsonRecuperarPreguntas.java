/*
 * Downloads quiz questions over HTTP and turns the JSON reply into Pregunta objects. getJSONdata
 * blocks while it sends a GET and reads the whole body through convertStreamToString.
 * parseJSONdata drops the first character, reads the rest as a JSON array and copies each
 * question's fields, skipping values that read as "null". A failed download yields an empty
 * string, which parseJSONdata turns into null.
 */
package com.ralmerix.tipstergame.quizModule.model.dataAccess;

import com.ralmerix.tipstergame.common.pojo.Pregunta;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecuperarPreguntas {


    /**
     * Returns the body as text. If building the URI, running the request or reading the body
     * throws, it returns an empty string and only prints the error.
     */
    public static String getJSONdata(String strUrl) {
        String resultado = "";
        HttpResponse response = null;

        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet();
            request.setURI(new URI(strUrl));
            response = client.execute(request);
            InputStream inputStream = response.getEntity().getContent();
            resultado = convertStreamToString(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultado;
    }

    public static ArrayList<Pregunta> parseJSONdata(String strJson) throws JSONException {
        Pregunta pregunta = null;
        // Empty or null input gives null, while a reply that fails to parse gives an empty list.
        if ((strJson == null) || (strJson.equals(""))) {
            return null;
        }
        // Only the first character is dropped, so the JSON array must begin at the second
        // character.
        strJson = strJson.substring(1, strJson.length());
        ArrayList<Pregunta> answerList = new ArrayList<>();
        try {
            JSONArray jArray = new JSONArray(strJson);
            for (int i = 0; i < jArray.length(); i++) {
                pregunta = new Pregunta();
                JSONObject jObject = jArray.getJSONObject(i);
                // getString throws on a missing key, which empties the list. A JSON null reads as
                // the text "null" and leaves that field unset.
                if (!jObject.getString("tipoPregunta").equals("null")) {
                    // tipoPregunta arrives as text, and a non-numeric value makes Integer.valueOf
                    // throw, which also empties the list.
                    pregunta.setTipoPregunta(Integer.valueOf(jObject.getString("tipoPregunta")));
                }
                if (!jObject.getString("nombreLocal").equals("null")) {
                    pregunta.setNombreLocal(jObject.getString("nombreLocal"));
                }
                if (!jObject.getString("nombreVisitante").equals("null")) {
                    pregunta.setNombreVisitante(jObject.getString("nombreVisitante"));
                }
                if (!jObject.getString("respuestaCorrecta").equals("null")) {
                    pregunta.setRespuestaCorrecta(jObject.getString("respuestaCorrecta"));
                }
                if (!jObject.getString("respuestaA").equals("null")) {
                    pregunta.setRespuestaA(jObject.getString("respuestaA"));
                }
                if (!jObject.getString("respuestaB").equals("null")) {
                    pregunta.setRespuestaB(jObject.getString("respuestaB"));
                }
                if (!jObject.getString("respuestaC").equals("null")) {
                    pregunta.setRespuestaC(jObject.getString("respuestaC"));
                }
                answerList.add(pregunta);
            }
        } catch (Exception e) {
            // A question that can't be read leaves no list, as an unreadable reply does: the
            // quiz then shows its error instead of running short of questions
            answerList.clear();
        }
        return answerList;
    }

    private static String convertStreamToString(InputStream inputStream) {
        /*
         * To convert the InputStream to String we use the
         * BufferedReader.readLine() method. We iterate until the BufferedReader
         * return null which means there's no more data to read. Each line will
         * appended to a StringBuilder and returned as String.
         */
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sBuilder = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets a trailing newline, and startQuiz removes
                // that newline with trim before parsing.
                sBuilder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed whether or not reading failed.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sBuilder.toString();
    }

}

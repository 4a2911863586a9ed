/*
 * Loads the quiz questions through JsonRecuperarPreguntas and saves a quiz reward through
 * Firestore. The reward's outcome comes back as an AltaRewardQuizEvent posted on the EventBus, not
 * as a return value. Type 0 means success, and errors carry the code and message resource given by
 * the callback.
 */
package com.ralmerix.tipstergame.quizModule.model;

import com.ralmerix.tipstergame.common.BasicErrorEventCallback;
import com.ralmerix.tipstergame.common.pojo.Pregunta;
import com.ralmerix.tipstergame.quizModule.events.AltaRewardQuizEvent;
import com.ralmerix.tipstergame.quizModule.model.dataAccess.Firestore;
import com.ralmerix.tipstergame.quizModule.model.dataAccess.JsonRecuperarPreguntas;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class QuizInteractorClass implements QuizInteractor {

    private String urlServQuiz = "https://soccer.tipster.example/soccer/api.php/rest/Preguntas/pregunta/numPreg/4&callback=?";
    private String respuestaWSQuiz;
    private ArrayList<Pregunta> listaPreguntasQuiz;

    private Firestore mDatabase = new Firestore();


    @Override
    public void addRewardQuiz(String fecha, int preguntas) {
        mDatabase.altaRewardQuiz(fecha, preguntas, new BasicErrorEventCallback() {
            @Override
            public void onSuccess() {
                post(0);
            }

            @Override
            public void onError(int error, int resMsg) {
               post(error, resMsg);
            }
        });
    }

    @Override
    public ArrayList<Pregunta> startQuiz() {
        // This blocks until the reply is read. A failed request gives an empty string, which after
        // trim makes parseJSONdata return null.
        respuestaWSQuiz = JsonRecuperarPreguntas.getJSONdata(urlServQuiz);
        try {
            listaPreguntasQuiz = JsonRecuperarPreguntas.parseJSONdata(respuestaWSQuiz.trim());
        } catch (JSONException e) {
            // If parsing throws, the list from an earlier call is returned, or null on the first
            // call.
            e.printStackTrace();
        }

        return listaPreguntasQuiz;

    }

    /**
     * Success events carry 0 as their message resource, because the presenter shows no message for
     * type 0.
     */
    private void post(int type) {
        post(type, 0);
    }

    private void post(int type, int resMsg) {
        AltaRewardQuizEvent altaRewardQuizEvent = new AltaRewardQuizEvent();
        altaRewardQuizEvent.setTypeEvent(type);
        altaRewardQuizEvent.setResMsg(resMsg);
        EventBus.getDefault().post(altaRewardQuizEvent);
    }
}

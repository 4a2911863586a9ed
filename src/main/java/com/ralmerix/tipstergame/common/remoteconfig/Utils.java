/*
 * Builds competition lists from the PAISES_JSON Remote Config string, which Gson parses into Pais
 * objects that each hold Liga entries, and exposes the escudos setting as a long. Each of the
 * three JSON readers fetches and parses the string again on every call and keeps no state; a null
 * parse result yields an empty list or null. recuperarCompeticiones gives a country-grouped list,
 * recuperarCompeticionesSinPais a flat league list, and recuperarCompeticion a single lookup by
 * league id.
 */
package com.ralmerix.tipstergame.common.remoteconfig;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ralmerix.tipstergame.common.pojo.Competicion;
import com.ralmerix.tipstergame.common.pojo.utilities.Liga;
import com.ralmerix.tipstergame.common.pojo.utilities.Pais;
import com.google.common.reflect.TypeToken;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Utils {


    public static long tipoEscudos(Context mContext){
       FirebaseRemoteConfig remoteConfig= FirebaseRemoteConfig.getInstance();
       return remoteConfig.getLong("escudos");
    }

    public static ArrayList<Competicion> recuperarCompeticiones(Context context){

       FirebaseRemoteConfig remoteConfig= FirebaseRemoteConfig.getInstance();
        String paises = remoteConfig.getString("PAISES_JSON");

        ArrayList<Competicion> listaCompeticiones = new ArrayList<>();

        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken captures List<Pais> so Gson builds Pais elements rather than
        // generic maps.
        ArrayList<Pais> listaPaises = gson.fromJson(paises, new TypeToken<List<Pais>>() {}.getType());

        if (listaPaises!=null){
            for (Pais pais:listaPaises){
                // The string resource is looked up as pais_ plus the country code without its last
                // four characters, e.g. abcdefgh gives pais_abcd; a code shorter than four
                // characters makes substring throw.
                int id = context.getResources().getIdentifier("pais_"+pais.getPais().substring(0, (pais.getPais().length() - 4)), "string", context.getPackageName());
                // An id of 0 means no such resource exists, so the name falls back to the JSON's
                // Spanish name when the locale starts with es and to the English name otherwise.
                if (id==0){
                    Resources resources = context.getResources();
                    Configuration conf = new Configuration(resources.getConfiguration());
                    if (conf.locale.toString().startsWith("es")){
                        pais.setNombre(pais.getNombreCastellano());
                    }else{
                        pais.setNombre(pais.getNombreIngles());
                    }
                }else{
                    pais.setNombre(context.getResources().getString(id));
                }
            }

           // Sorting by localized name has to follow the naming loop, because getNombre is only
           // filled in there.
           Collections.sort(listaPaises, new Comparator<Pais>() {
               @Override
               public int compare(Pais pais, Pais t1) {
                   return pais.getNombre().compareTo(t1.getNombre());
               }
           });

           // Each visible country yields a header entry with id 0 and mostrar true, followed by
           // its visible leagues with mostrar false; a hidden country drops all of its leagues,
           // even visible ones.
           for (Pais pais:listaPaises){
                if (pais.isVisible()) {
                    Competicion competicion = new Competicion(pais.getNombre(), 0,pais.getPais());
                    competicion.setMostrar(true);
                    listaCompeticiones.add(competicion);
                    for (Liga liga : pais.getCompeticiones()){
                        if (liga.isVisible()) {
                            Competicion c = new Competicion(liga.getNombre(), liga.getId(), null);
                            c.setMostrar(false);
                            c.setPais(pais.getPais());
                            listaCompeticiones.add(c);
                        }
                    }
                }
            }
        }
        return listaCompeticiones;
    }

    /**
     * Returns only the visible leagues of visible countries, ordered by country code, with no
     * header entries and no localized names.
     */
    public static ArrayList<Competicion> recuperarCompeticionesSinPais(){

        FirebaseRemoteConfig remoteConfig= FirebaseRemoteConfig.getInstance();
        String paises = remoteConfig.getString("PAISES_JSON");

        ArrayList<Competicion> listaCompeticiones = new ArrayList<>();

        Gson gson = new GsonBuilder().create();
        ArrayList<Pais> listaPaises = gson.fromJson(paises, new TypeToken<List<Pais>>() {}.getType());
        if (listaPaises == null) {
            return listaCompeticiones;
        }


        Collections.sort(listaPaises, new Comparator<Pais>() {
            @Override
            public int compare(Pais pais, Pais t1) {
                return pais.getPais().compareTo(t1.getPais());
            }
        });

            for (Pais pais:listaPaises){
                if (pais.isVisible()) {

                    for (Liga liga : pais.getCompeticiones()){

                        if (liga.isVisible()) {
                            Competicion c = new Competicion(liga.getNombre(), liga.getId(), null);
                            c.setMostrar(false);
                            c.setPais(pais.getPais());
                            listaCompeticiones.add(c);
                        }
                    }
                }
            }

        return listaCompeticiones;
    }

    /**
     * Searches every country and league, hidden ones included; the loop does not stop at a match,
     * so when an id repeats, the match in the country sorting last by code, and last within it,
     * wins, and null means no match.
     */
    public static Competicion recuperarCompeticion(int idLiga){

        FirebaseRemoteConfig remoteConfig= FirebaseRemoteConfig.getInstance();
        String paises = remoteConfig.getString("PAISES_JSON");



        Gson gson = new GsonBuilder().create();
        ArrayList<Pais> listaPaises = gson.fromJson(paises, new TypeToken<List<Pais>>() {}.getType());
        if (listaPaises == null) {
            return null;
        }


        Collections.sort(listaPaises, new Comparator<Pais>() {
            @Override
            public int compare(Pais pais, Pais t1) {
                return pais.getPais().compareTo(t1.getPais());
            }
        });
        Competicion competicion = null;
        for (Pais pais:listaPaises){

            for (Liga liga : pais.getCompeticiones()){
                if (liga.getId()==idLiga){
                     competicion = new Competicion(liga.getNombre(), liga.getId(), pais.getPais());
                    competicion.setMostrar(false);
                    competicion.setPais(pais.getPais());
                }

            }

        }

        return competicion;
    }
}

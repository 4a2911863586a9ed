/*
 * Computes user levels on a triangular scale: reaching level n takes 100·(1+2+…+n) total
 * experience, so thresholds fall at 100, 300 and 600. experienciaNextLevel gives the gap to the
 * next threshold, porcentajeLevel turns that gap into progress through the current level of the
 * shared Usuario instance, and calcularNivelUsuario derives a level plus a coin reward read from
 * Remote Config.
 */
package com.ralmerix.tipstergame.common.pojo.utilities;

import com.ralmerix.tipstergame.common.pojo.Usuario;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class NivelUsuario {
    long nivel;
    double reward;

    public long getNivel() {
        return nivel;
    }

    public void setNivel(long nivel) {
        this.nivel = nivel;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public static float porcentajeLevel(){
        long experienciaTotal2 = 0;
        long experienceAnterior = 0;

        for (long nivel = 1;
             nivel < Usuario.getInstance().getNivel()+1;
             nivel = nivel +1) {
            experienciaTotal2+=( 100*nivel);
            if ( nivel <  Usuario.getInstance().getNivel()) {
                experienceAnterior+= (100 * nivel);
            }
        }
        // The loop leaves this difference equal to 100 times the current level, the width of that
        // level's band.
        Float experienceUsed = Float.valueOf(experienciaTotal2 - experienceAnterior);
        Float experienceGot = Float.valueOf(experienciaNextLevel(Usuario.getInstance().getExperiencia()));

        // For level 2 and 250 experience the band is 200 wide and 50 remain to reach 300, so the
        // result is 100 - 25 = 75.
        float porcentajeNivel=100- (((experienceGot)/(experienceUsed))*100);
        return porcentajeNivel;
    }

    public static NivelUsuario calcularNivelUsuario(long nivel, long experiencia){
        NivelUsuario nivelUsuario = new NivelUsuario();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        long calculoNivel =  (  experiencia/100);
        long expRestada = 0;
        long x = 1;
        double reward = 0;
        while (expRestada <= calculoNivel){
            expRestada = expRestada + (x);
            x = (x + 1);
            // Only steps past the previously held level pay out, each adding x times premio_nivel;
            // for nivel 1 and experiencia 250 this returns level 2 with reward 3 × premio_nivel.
            if ( (x - 1) > nivel){
                //No está en un nivel superior que ya tenía. Hay que calcular el reward positivo

                reward = reward + ( (x) * remoteConfig.getDouble("premio_nivel"));

            }
        }
        nivelUsuario.setReward(reward);
        nivelUsuario.setNivel((x-1));
        return nivelUsuario;
    }


    public static long experienciaNextLevel(long experiencia) {
        long x = 1;
        long expRestada = 0;
        while (expRestada <= experiencia) {
            expRestada = expRestada + (x * 100);
            x = (x + 1);
        }

        return expRestada - experiencia;
    }

}

/*
 * Cross-checks, for the five achievement families in QuizUtils, the hayLogros* tests against the
 * calcular* functions that grant coins. It sweeps every count from 0 to 2100 and records where
 * each one fires. anotar collects those counts per family; the two collections must match each
 * other and the fixed threshold lists.
 */
package com.ralmerix.tipstergame.common;

import com.ralmerix.tipstergame.TipsterTest;
import com.ralmerix.tipstergame.common.pojo.Logros;
import com.ralmerix.tipstergame.common.pojo.Movimiento;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class QuizUtilsTest extends TipsterTest {

    /**
     * Each hayLogros* check is true on exactly the thresholds where its calcular* grants coins
     * (the reward, quiz, challenge and bet transactions read the achievements only when it is).
     */
    @Test
    public void hayLogrosCoincideConLosUmbralesQuePremian() {
        List<List<Long>> hay = new ArrayList<>();
        List<List<Long>> premia = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            hay.add(new ArrayList<>());
            premia.add(new ArrayList<>());
        }
        // 2100 passes the highest threshold, 2000 bets, so every threshold is visited; a fresh
        // Logros on each call keeps earlier grants from masking later ones.
        for (long n = 0; n <= 2100; n++) {
            anotar(hay, premia, 0, n, QuizUtils.hayLogrosApuestasRealizadas(n),
                    QuizUtils.calcularLogrosApuestasRealizadas(n, new Logros(), new Movimiento()));
            anotar(hay, premia, 1, n, QuizUtils.hayLogrosQuizAcertados(3, n),
                    QuizUtils.calcularLogrosQuizAcertados(3, n, new Logros(), new Movimiento()));
            // Level n with previous level n - 1 models a rise of one level; the same n twice is
            // the no-rise case checked below.
            anotar(hay, premia, 2, n, QuizUtils.hayLogrosNivel(n, n - 1),
                    QuizUtils.calcularLogrosNivel(n, n - 1, new Logros(), new Movimiento()));
            anotar(hay, premia, 3, n, QuizUtils.hayLogrosDiasConsecutivosRegalos(1, n),
                    QuizUtils.calcularDiasConsecutivosRegalos(1, n, new Logros(), new Movimiento()));
            anotar(hay, premia, 4, n, QuizUtils.hayLogrosRetosReclamados(n),
                    QuizUtils.calcularLogrosRetosReclamados(n, new Logros(), new Movimiento()));
            // Sin acertar las 3, sin subir de nivel o sin día seguido no hay logro
            assertEquals(false, QuizUtils.hayLogrosQuizAcertados(2, n) || QuizUtils.hayLogrosNivel(n, n)
                    || QuizUtils.hayLogrosDiasConsecutivosRegalos(2, n));
        }
        assertEquals(Arrays.asList(10L, 50L, 100L, 500L, 2000L), hay.get(0));
        assertEquals(Arrays.asList(5L, 10L, 50L, 100L), hay.get(1));
        assertEquals(Arrays.asList(5L, 20L, 50L, 100L), hay.get(2));
        assertEquals(Arrays.asList(5L, 20L, 50L, 100L), hay.get(3));
        assertEquals(Arrays.asList(5L, 10L, 20L, 50L, 100L), hay.get(4));
        // Equal lists mean no count grants coins without its hayLogros check being true, and none
        // is flagged without paying.
        assertEquals(hay, premia);
        // Un logro ya conseguido de días seguidos no se paga dos veces
        Logros logros = new Logros();
        // The first call records the five-day achievement in logros, so the second call with the
        // same object pays 0.
        QuizUtils.calcularDiasConsecutivosRegalos(1, 5, logros, new Movimiento());
        assertEquals(0.0, QuizUtils.calcularDiasConsecutivosRegalos(1, 5, logros, new Movimiento()), 0);
    }

    private static void anotar(List<List<Long>> hay, List<List<Long>> premia, int i, long n, boolean hayLogro, double premio) {
        if (hayLogro) {
            hay.get(i).add(n);
        }
        // Any positive amount counts as a grant; 0 means nothing was paid.
        if (premio > 0) {
            premia.get(i).add(n);
        }
    }
}

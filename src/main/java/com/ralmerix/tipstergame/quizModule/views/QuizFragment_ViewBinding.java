/*
 * Connects QuizFragment's annotated view fields to the views of an inflated layout and later
 * releases them. ButterKnife.bind finds this class through the fragment's class name and calls the
 * constructor, which looks up each field by id. unbind, called from onDestroyView, sets the same
 * fields back to null and may run only once per binding.
 */
package com.ralmerix.tipstergame.quizModule.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmerix.tipstergame.R;

public class QuizFragment_ViewBinding implements Unbinder {
  private QuizFragment target;

  @UiThread
  public QuizFragment_ViewBinding(QuizFragment target, View source) {
    this.target = target;

    target.boton_cerrar = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'boton_cerrar'", ImageView.class);
    target.txtPregunta1 = Utils.findRequiredViewAsType(source, R.id.txtPregunta1, "field 'txtPregunta1'", TextView.class);
    target.radio_pregunta1_respuesta1 = Utils.findRequiredViewAsType(source, R.id.radio_pregunta1_respuesta1, "field 'radio_pregunta1_respuesta1'", RadioButton.class);
    target.radio_pregunta1_respuesta2 = Utils.findRequiredViewAsType(source, R.id.radio_pregunta1_respuesta2, "field 'radio_pregunta1_respuesta2'", RadioButton.class);
    target.radio_pregunta1_respuesta3 = Utils.findRequiredViewAsType(source, R.id.radio_pregunta1_respuesta3, "field 'radio_pregunta1_respuesta3'", RadioButton.class);
    target.radio_grupo_preguntas = Utils.findRequiredViewAsType(source, R.id.radio_grupo_preguntas, "field 'radio_grupo_preguntas'", RadioGroup.class);
    target.quiz_layout_pregunta1 = Utils.findRequiredViewAsType(source, R.id.quiz_layout_pregunta1, "field 'quiz_layout_pregunta1'", LinearLayout.class);
    target.tv_quiz_numero_pregunta = Utils.findRequiredViewAsType(source, R.id.tv_quiz_numero_pregunta, "field 'tv_quiz_numero_pregunta'", TextView.class);
    target.quiz_layout_resultado = Utils.findRequiredViewAsType(source, R.id.quiz_layout_resultado, "field 'quiz_layout_resultado'", ConstraintLayout.class);
    // Field name and id differ here: tv_quiz_resultado is bound to tv_quiz_resultado_valor.
    target.tv_quiz_resultado = Utils.findRequiredViewAsType(source, R.id.tv_quiz_resultado_valor, "field 'tv_quiz_resultado'", TextView.class);
    target.tv_quiz_total_preguntas = Utils.findRequiredViewAsType(source, R.id.tv_quiz_total_preguntas, "field 'tv_quiz_total_preguntas'", TextView.class);
    target.btnQuizContinuar = Utils.findRequiredViewAsType(source, R.id.btnQuizContinuar, "field 'btnQuizContinuar'", Button.class);
    target.quiz_constraint_continuar = Utils.findRequiredViewAsType(source, R.id.quiz_constraint_continuar, "field 'quiz_constraint_continuar'", ConstraintLayout.class);
    target.quiz_layout = Utils.findRequiredViewAsType(source, R.id.quiz_layout, "field 'quiz_layout'", LinearLayout.class);
    target.quiz_layout_error = Utils.findRequiredViewAsType(source, R.id.quiz_layout_error, "field 'quiz_layout_error'", LinearLayout.class);
    target.tv_quiz_error = Utils.findRequiredViewAsType(source, R.id.tv_quiz_error, "field 'tv_quiz_error'", TextView.class);
    target.tv_quiz_resultado_resumen = Utils.findRequiredViewAsType(source, R.id.tv_quiz_resultado_resumen, "field 'tv_quiz_resultado_resumen'", TextView.class);
    target.tv_tiempo = Utils.findRequiredViewAsType(source, R.id.tv_tiempo, "field 'tv_tiempo'", TextView.class);
    target.iv_QuizComodin = Utils.findRequiredViewAsType(source, R.id.iv_QuizComodin, "field 'iv_QuizComodin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first; each field bound in the constructor is then set to null, so
    // the fragment must not touch these views afterwards.
    this.target = null;

    target.boton_cerrar = null;
    target.txtPregunta1 = null;
    target.radio_pregunta1_respuesta1 = null;
    target.radio_pregunta1_respuesta2 = null;
    target.radio_pregunta1_respuesta3 = null;
    target.radio_grupo_preguntas = null;
    target.quiz_layout_pregunta1 = null;
    target.tv_quiz_numero_pregunta = null;
    target.quiz_layout_resultado = null;
    target.tv_quiz_resultado = null;
    target.tv_quiz_total_preguntas = null;
    target.btnQuizContinuar = null;
    target.quiz_constraint_continuar = null;
    target.quiz_layout = null;
    target.quiz_layout_error = null;
    target.tv_quiz_error = null;
    target.tv_quiz_resultado_resumen = null;
    target.tv_tiempo = null;
    target.iv_QuizComodin = null;
  }
}

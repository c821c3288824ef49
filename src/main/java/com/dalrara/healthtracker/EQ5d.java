/*
 * Runs a seven-screen questionnaire in one activity by rebuilding the same layout for each screen.
 * onCreate shows screen 1 and resets the "question_number" preference to 1. Each press of the next
 * button goes through onNext, which raises that counter, saves the screen just shown as one row
 * through localSurveyDB.addData, and calls setcontent with the new number. The fields answer and
 * question_text carry the current screen's prompt and choice from setcontent and its listeners to
 * onNext. When the counter reaches 8, the seventh screen has been saved and the main menu opens.
 */
package com.dalrara.healthtracker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The EQ-5D questionnaire: an intro screen, the five dimensions with their five levels each, then
 * today's health as a number from 0 to 100. Progress is kept under "question_number" and every
 * screen is saved as one row in localSurveyDB, as in the other questionnaires.
 */
public class EQ5d extends Activity {
    /**
     * answer keeps its last value until a new choice replaces it, so the intro screen is saved
     * with "" on a fresh launch.
     */
    String answer = "", question_text = "";
    localSurveyDB surveyhandler;
    // screens 2 to 6: each dimension and the array of its levels
    private static final String[] dimensions = {"MOBILITY", "SELF-CARE",
            "USUAL ACTIVITIES (e.g. work, study, housework, family or leisure activities)",
            "PAIN / DISCOMFORT", "ANXIETY / DEPRESSION"};
    /**
     * levels[i] is the string-array resource of answer levels for dimensions[i]; both are indexed
     * by screen number minus 2, so screen 4 shows "USUAL ACTIVITIES" with R.array.eq_activities.
     */
    private static final int[] levels = {R.array.eq_mobility, R.array.eq_selfcare,
            R.array.eq_activities, R.array.eq_pain, R.array.eq_anxiety};

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eq5d);
        setcontent(1);
        // The counter is reset on every launch, so a questionnaire left midway starts counting
        // from 1 again.
        SharedPreferences.Editor editor = getSharedPreferences("question_number", MODE_PRIVATE).edit();
        editor.putInt("question_number", 1);
        editor.apply();
        surveyhandler = new localSurveyDB(this, null, null, 1);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setcontent(int quest) {
        final Button next = findViewById(R.id.button8);
        // Next starts disabled on every screen; only the intro branch, a checked radio button or
        // non-blank text enables it.
        next.setEnabled(false);
        RadioGroup group = findViewById(R.id.radiog_id);
        // The same group is reused across screens, so the previous dimension's buttons must be
        // cleared first.
        group.removeAllViews();
        EditText et = findViewById(R.id.answertext);
        // The text field is hidden on every screen but the last.
        et.setVisibility(View.GONE);
        if (quest == 1) {
            question_text = "Under each heading, please tick the ONE box that best describes your health TODAY.";
            next.setEnabled(true);
        } else if (quest <= 6) {
            question_text = dimensions[quest - 2];
            // One radio button is built per level string; its click listener copies that level's
            // text into answer for onNext to save.
            for (final String selected_answer : getResources().getStringArray(levels[quest - 2])) {
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                group.addView(rb);
            }
            // Checking any button enables Next, while the click listener above sets the answer
            // itself.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    next.setEnabled(true);
                }
            });
        } else if (quest == 7) {
            question_text = "We would like to know how good or bad your health is TODAY. 100 means the best health you can imagine, 0 the worst. Please enter the number that shows how your health is TODAY.";
            et.setVisibility(View.VISIBLE);
            et.setHint("0 to 100");
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text of only spaces trims to length 0 and keeps Next disabled.
                    next.setEnabled(s.toString().trim().length() != 0);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            next.setText("Submit");
        }
        ((TextView) findViewById(R.id.Question_field)).setText(question_text);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNext(View view) {
        String user_id = getSharedPreferences("UserInfo", MODE_PRIVATE).getString("Userid", "");
        SharedPreferences preferences = getSharedPreferences("question_number", MODE_PRIVATE);
        // The stored counter plus one is the screen to show next, and it is written back before
        // the save. A missing value reads as 0 and gives 1.
        int question_number = preferences.getInt("question_number", 0) + 1;
        preferences.edit().putInt("question_number", question_number).apply();
        // the last screen takes its answer from the text field
        EditText et = findViewById(R.id.answertext);
        // Only screen 7 shows the field, so only there does the typed number replace answer.
        if (et.getVisibility() == View.VISIBLE)
            answer = et.getText().toString();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTimeInMillis());
        // question_text still holds the prompt of the screen just left, because setcontent for the
        // next screen runs after this save. Swapping the two calls would pair each answer with the
        // wrong prompt.
        surveyhandler.addData(user_id, "EQ-5D", time, question_text, answer);
        setcontent(question_number);
        // At 8, setcontent(8) matches no branch and only re-sets the prompt text before the menu
        // opens and this activity finishes.
        if (question_number == 8) {
            startActivity(new Intent(this, Main_menu.class));
            finish();
        }
    }
}

/*
 * Runs a questionnaire of 24 screens inside one Activity, showing one screen at a time in a single
 * reused layout and passing each response to localSurveyDB.addData. setcontent(n) fills that
 * layout for screen n with its prompt and either radio options from a string array, a free-text
 * field or nothing, and it starts with button8 disabled until the screen has an answer. onNext
 * reads the current screen number from the "question_number" preferences, stores the incremented
 * number, saves the current prompt and answer with the user id and a timestamp, then calls
 * setcontent for the next screen. The fields answer and question_text carry the current screen's
 * data from setcontent and the radio listeners to onNext, so onNext has to save before it calls
 * setcontent. After screen 24 the Activity opens Main_menu and finishes.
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
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The views of R.layout.whodas are reused for every screen, so a screen keeps whatever an earlier
 * branch of setcontent left unless its own branch resets it; for example screens 10 to 21 never
 * touch the text field and rely on screen 9 having hidden it.
 */
public class Whodas extends Activity {

    /**
     * Holds the answer of the question on screen. A radio option click sets it, and for questions
     * with the text field visible onNext overwrites it from the field. The information
     * screens 8 and 9, which have nothing to answer, clear it.
     */
    String answer = "";
    /**
     * Prompt of the screen on display. setcontent sets it and onNext saves it as the question for
     * the answer, so it must still hold the current screen's text when addData runs.
     */
    String question_text = "";
    /**
     * Created at the end of onCreate and used by onNext for every saved response; setcontent("1")
     * runs before it exists but never touches it.
     */
    localSurveyDB surveyhandler;
    /**
     * Shows screen 1 and resets the counter to 1, so every launch starts the questionnaire from
     * the beginning, whatever number an earlier run left in the preferences.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.whodas);

       // The layout has to be set first, because setcontent looks up its views with findViewById.
       setcontent("1");
        SharedPreferences pref_number = getSharedPreferences("question_number", MODE_PRIVATE);
        SharedPreferences.Editor editor=pref_number.edit();
        // This int write has to come after setcontent("1"), which stores the same key as the
        // string "1"; onNext reads the key with getInt, which throws ClassCastException when the
        // stored value is not an int, and this later edit replaces the string.
        editor.putInt("question_number",1);
        editor.apply();
        // Built after screen 1 is on display and before any onNext can call addData.
        surveyhandler=new localSurveyDB(this,null,null,1);

    }
    /**
     * Fills the layout for screen quest, a decimal string from "1" to "24". Any other value, such
     * as the "25" onNext passes after the last screen, matches no branch, so the only effect is a
     * disabled button8 and a log line. Radio screens rebuild the options and set answer on click,
     * text screens show the field and leave answer to onNext, and screens 1, 8 and 9 only show
     * text.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setcontent(final String quest){
        Button b=findViewById(R.id.button8);
        // Each screen starts with button8 disabled: screens 1, 8 and 9 re-enable it at once, radio
        // screens when an option is checked, and text screens while the field holds non-blank
        // text.
        b.setEnabled(false);
       // Logs each screen number at error level under the tag "whodas".
       Log.e("whodas", "value of quest is:" + quest);
        if(quest.equals("1")){
            SharedPreferences pref_number = getSharedPreferences("question_number", MODE_PRIVATE);
            SharedPreferences.Editor editor=pref_number.edit();
            // Stored as a string; the putInt in onCreate, which runs after this call, replaces it
            // with the int that onNext reads.
            editor.putString("question_number","1");
            editor.apply();
            question_text="Demographic and Backgorund information \n This interview has been developed by the World Health Organisation (WHO) to better understand the difficulties people may have due to their health conditions. \n" +
                    "The information that you provide in this interview is confidential and will be used only for the research. The interview will tak 5-10 minutes to complete.";
            TextView tv=findViewById(R.id.Question_field);
            tv.setText(question_text);
            // The intro has nothing to answer, so button8 is enabled at once; on launch answer
            // still holds its initial empty value, and that is what onNext saves for this screen.
            b.setEnabled(true);
            EditText et=findViewById(R.id.answertext);
            // Hiding the field keeps onNext from replacing answer with the field's text.
            et.setVisibility(View.GONE);
        }
        else if(quest.equals("2")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="What is your current living situation?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            // Options for screen 2 come from the who2 array resource; each string becomes one
            // radio button and, when clicked, the answer.
            String[] ANS=getResources().getStringArray(R.array.who2);
            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            // Drops the options of the previous screen; without it the new buttons would be
            // appended below the old ones in the same group.
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                // A final copy per iteration lets each anonymous listener capture its own option;
                // the third button, for instance, sets answer to ANS[2].
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                // Tints the button mark black; setButtonTintList exists only from API 21, which is
                // why these methods carry @RequiresApi for Lollipop.
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        // Saves the option's label text, not its position, so the stored answer is
                        // the exact string from the array.
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            // Replaces any listener from an earlier screen; the first check in the group enables
            // button8, and later checks keep it enabled.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("3")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="What is your sex?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            // Same radio flow as screen 2, with the options read from who3.
            String[] ANS=getResources().getStringArray(R.array.who3);
            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("4")){
            // First free-text screen: there are no radio options, and the answer is whatever the
            // field holds when onNext runs.
            TextView tv=findViewById(R.id.Question_field);
            question_text="How old are you?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who3);
            // Removing screen 3's options leaves the field as the only input, so no click can set
            // answer on this screen.
            rg.removeAllViews();

            EditText et=findViewById(R.id.answertext);
            // Making the field visible is what tells onNext to take answer from it.
            et.setVisibility(View.VISIBLE);
            et.setHint("Enter your age");
            // Each visit to a text screen adds another watcher to the same field; they all apply
            // the same test, so the stacked watchers always agree on button8's state.
            et.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Button b=findViewById(R.id.button8);

                    // Blank input after trimming keeps the screen unanswered: "  " disables
                    // button8, while " 7 " enables it.
                    if (s.toString().trim().length() == 0) {
                        b.setEnabled(false);
                    } else {
                        b.setEnabled(true);

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            answer=et.getText().toString();
            // Clears the field so the screen starts empty; setText fires the watcher with empty
            // text, which leaves button8 disabled.
            et.setText("");
        }
        else if(quest.equals("5")){
            // Same text flow as screen 4, with its own hint.
            TextView tv=findViewById(R.id.Question_field);
            question_text="How many years in all did you spend studying in school, college or university?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who3);
            rg.removeAllViews();

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.VISIBLE);
            et.setHint("Enter years spent");
            et.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Button b=findViewById(R.id.button8);

                    if (s.toString().trim().length() == 0) {
                        b.setEnabled(false);
                    } else {
                        b.setEnabled(true);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            answer=et.getText().toString();
            // On arrival the field still holds the age typed on screen 4, which onNext has already
            // saved; clearing it means the years are typed into an empty field rather than after
            // the age.
            et.setText("");
        }
        else if(quest.equals("6")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="What is your current maritial status?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            // Back to radio options, read from who6.
            String[] ANS=getResources().getStringArray(R.array.who6);
            EditText et=findViewById(R.id.answertext);
            // Hiding the field matters here: it still holds screen 5's entry, and if it stayed
            // visible onNext would save that text instead of the chosen option.
            et.setVisibility(View.GONE);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("7")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="Which describes your main work status best?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            // Options for this screen come from who7.
            String[] ANS=getResources().getStringArray(R.array.who7);
            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                // No checked-change listener is set on this screen; the one installed for screen 6
                // is still on the same group, so checking an option here enables button8 as usual.
                rg.addView(r);
            }

        }
        else if(quest.equals("8")){
            // Information screen with no options. Next is enabled at once, and it is saved with
            // no answer.
            answer="";
            TextView tv=findViewById(R.id.Question_field);
            question_text="The interview is about difficulties people have because of health conditions. By health condition I mean diseases or illnesses, or other health problems that may be short or long lasting; injuries; mental or emotional problems; and problems with alocohol or drugs.";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who3);
            b.setEnabled(true);
            EditText et=findViewById(R.id.answertext);
            // The field stays hidden so onNext saves the empty answer and not any leftover text.
            et.setVisibility(View.GONE);
            // Removing screen 7's options leaves nothing that could set answer, so the empty
            // answer set above is what onNext saves.
            rg.removeAllViews();


        }
        else if(quest.equals("9")){
            // Screen 8 already left answer empty; clearing it again keeps this screen's saved
            // answer empty too, whatever the previous screen left.
            answer="";
            TextView tv=findViewById(R.id.Question_field);
            question_text="Remember to keep all of your health problems in mind as you answer the questions. When I ask you about difficulties in doing an activity think about: increased effort, discomfort or pain, slowness, changes in the way you do the activity. When answering, I'd like you to think back over the past 30 days. I would also like you to answer these questions thinking about how much difficulty you have had, on average, over the past 30 days, while doing the activity as you usually do it.";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who3);
            b.setEnabled(true);
            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            rg.removeAllViews();


        }
        else if(quest.equals("10")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much difficulty did you have in standing for long periods such as 30 minutes?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            // The who10 array supplies the options for every screen from 10 to 21.
            String[] ANS=getResources().getStringArray(R.array.who10);
            // This branch leaves the text field alone; it stays hidden from screen 9, so onNext
            // keeps the radio answer.
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("11")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much difficulty did you have in taking care of your household responsibilities?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            // Same who10 options and flow as screen 10; answer still holds screen 10's choice
            // until an option here is clicked, while button8 stays disabled until one is checked.
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("12")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much difficulty did you have in learning a new task?e.g. learning how to get to a new place";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            // Each screen from 10 to 21 installs a listener identical to the one it replaces, so
            // the enabling rule does not change across them.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("13")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much of a problem did you have joining in community activities in the same way as everyone else can?e.g. festivities, religious or other activities";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                // New buttons are created on every visit, so a button checked on screen 12 is gone
                // and nothing starts checked on this screen.
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("14")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much have you been emotionally affected by your health problems?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("15")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much difficulty did you have in concentrating on doing something for ten minutes?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who10);
            // The group is emptied and refilled even though the labels match screen 14's, so the
            // options start unchecked here.
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("16")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much difficulty did you have in walking a long distance such as a kilometre (or equivalent)?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("17")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much difficulty did you have in washing your whole body?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            // The string array is read from resources again on each screen; nothing is cached
            // between screens.
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("18")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much difficulty did you have in getting dressed?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("19")){
            TextView tv=findViewById(R.id.Question_field);
            // Same radio flow as the other who10 screens; only the prompt text differs.
            question_text="In the past 30 days, how much difficulty did you have in dealing with people you do not know?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("20")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much difficulty did you have in maintaining a friendship?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("21")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, how much difficulty did you have in your day-to-day work or school?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            // Last radio screen; the screen after it shows the text field again.
            String[] ANS=getResources().getStringArray(R.array.who10);
            rg.removeAllViews();

            for(int i=0;i<ANS.length;i++){
                final String a=ANS[i];
                RadioButton r = new RadioButton(Whodas.this);
                r.setText(a);
                r.setTextColor(Color.BLACK);
                r.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                r.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v){
                        answer=a;
                    }
                });
                rg.addView(r);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup arg0, int arg1) {
                    Button b=findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(quest.equals("22")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="Overall, in the past 30 days, how many days were these difficulties present?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who3);

            rg.removeAllViews();

            EditText et=findViewById(R.id.answertext);
            // The field is shown for the first time since screen 5; it was only hidden in between,
            // so it still holds that screen's entry.
            et.setVisibility(View.VISIBLE);
            et.setHint("Enter number of days");
            // Another watcher joins the ones added on screens 4 and 5; all of them apply the same
            // blank test.
            et.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Button b=findViewById(R.id.button8);

                    if (s.toString().trim().length() == 0) {
                        b.setEnabled(false);
                    } else {
                        b.setEnabled(true);

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            answer=et.getText().toString();
            // Clears the entry left from screen 5, so the day count starts in an empty field and
            // the watcher keeps button8 disabled until something is typed.
            et.setText("");
        }
        else if(quest.equals("23")){
            TextView tv=findViewById(R.id.Question_field);
            // Same text flow as screen 22, and the field stays visible from there.
            question_text="In the past 30 days, for how many days were you totally unable to carry out your usual activities or work because of any health condition?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who3);

            rg.removeAllViews();

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.VISIBLE);
            et.setHint("Enter number of days");
            et.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Button b=findViewById(R.id.button8);

                    if (s.toString().trim().length() == 0) {
                        b.setEnabled(false);
                    } else {
                        b.setEnabled(true);

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            answer=et.getText().toString();
            // Clears screen 22's day count, which onNext has already saved.
            et.setText("");
        }
        else if(quest.equals("24")){
            TextView tv=findViewById(R.id.Question_field);
            question_text="In the past 30 days, not counting the days that you were totally unable, for how many days did you cut back or reduce your usual activities or work because of any health condition?";
            tv.setText(question_text);
            final RadioGroup rg = findViewById(R.id.radiog_id);
            String[] ANS=getResources().getStringArray(R.array.who3);

            rg.removeAllViews();

            EditText et=findViewById(R.id.answertext);
            // Same text flow as the two screens before it.
            et.setVisibility(View.VISIBLE);
            et.setHint("Enter number of days");
            et.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Button b=findViewById(R.id.button8);

                    if (s.toString().trim().length() == 0) {
                        b.setEnabled(false);
                    } else {
                        b.setEnabled(true);

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            answer=et.getText().toString();
            et.setText("");
            // Labels button8 Submit on the final screen; the next onNext from here makes the
            // counter 25, which saves this answer and leaves the Activity.
            b.setText("Submit");
        }
    }
    /**
     * Saves the current screen's answer and moves to the next. The counter lives in preferences,
     * not in a field, and onCreate sets it to 1 before the first call, so after screen n the value
     * read is n and becomes n+1.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNext(View v) {
        SharedPreferences pref = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // An empty string is used when no user id is stored, and the save goes ahead with it.
        String user = pref.getString("Userid", "");
        SharedPreferences pref_number = getSharedPreferences("question_number", MODE_PRIVATE);
        // The default 0 would make the next screen 1; it applies only if the key is missing.
        int i = pref_number.getInt("question_number", 0);
        i = i+1;
        // quest names the screen to show next, while question_text and answer still describe the
        // one being left. Example: leaving screen 4, i goes from 4 to 5, "How old are you?" is
        // saved with the typed age, then screen 5 is shown.
        String quest=Integer.toString(i);
        SharedPreferences.Editor editor=pref_number.edit();
        editor.putInt("question_number", i);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next onNext already reads the new number.
        editor.apply();
        // free-text questions take their answer from the input field
        EditText et=findViewById(R.id.answertext);
        // On radio and information screens the field is hidden, so answer keeps the value a click
        // or setcontent gave it.
        if(et.getVisibility()==View.VISIBLE){
            answer=et.getText().toString();
        }
        // One instant is formatted twice, so the date and time parts come from the same moment;
        // the joined string follows the pattern "yyyy-MM-dd HH:mm:ss" in the device's default time
        // zone.
        long date_time = Calendar.getInstance().getTimeInMillis();
        SimpleDateFormat sdf= new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sdf1= new SimpleDateFormat("yyyy-MM-dd");
        String date_time_f=sdf1.format(date_time)+" "+sdf.format(date_time);
        // Has to run before setcontent, which overwrites question_text and answer for the next
        // screen; the survey name argument is the same on every call.
        surveyhandler.addData(user, "WHODAS 2.0", date_time_f, question_text, answer);
        // After screen 24 this is setcontent("25"), which matches no branch.
        setcontent(quest);
        // i reaches 25 only after screen 24 is saved; Main_menu is started and this Activity is
        // finished, so going back does not return to the finished questionnaire.
        if(i==25) {
            startActivity(new Intent(this, Main_menu.class));
            finish();
        }
    }
}

/*
 * Runs a 21-question activity survey one screen at a time, reusing a single question label, a
 * radio group of answer options and a Next button. onCreate shows question 1 and resets a counter
 * kept in the "question_number" preferences file to 1. Each Next press goes through onNext. onNext
 * reads the signed-in user id, advances the counter and saves the on-screen question with the
 * chosen option through surveyhandler. It then calls setcontent with the new number, which
 * rebuilds the screen. When the counter reaches 22, no question matches, and the activity opens
 * the main menu and closes itself.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Keeps the state of the question on screen in plain fields, because the radio button listeners
 * built in setcontent and the onNext handler share them. The question number itself lives in
 * SharedPreferences rather than in a field.
 */
public class AdlActivityProfile extends Activity {

    /**
     * Holds the text of the question currently displayed. Each setcontent branch overwrites it,
     * and onNext saves it before calling setcontent, so the row written always carries the
     * question the user was answering.
     */
    String question_text = "";
    /**
     * Holds the label of the most recently clicked option, not its index. Editing the wording in a
     * string array therefore changes what gets stored. It is never cleared between questions; it
     * only changes when another option is clicked.
     */
    String answer="";
    /**
     * Created once per activity in onCreate and used only by onNext to record each answer. Because
     * onCreate assigns it, a Next press before onCreate finishes would find it null.
     */
    localSurveyDB surveyhandler;

    /**
     * The API level 21 requirement comes from setButtonTintList, which setcontent calls on every
     * option button, and onCreate reaches setcontent directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setcontent looks up Question_field, radiog_id and button8 in this layout, so the layout
        // must be set before the first setcontent call.
        setContentView(R.layout.adelaideactivityprofile);
        // Builds question 1 before the counter is written. The order matters: setcontent("1") puts
        // the String "1" under the key "question_number", and the putInt just below replaces it
        // with an int. onNext reads the key with getInt, which would fail on a String value if
        // this order were reversed.
        setcontent("1");
        SharedPreferences pref_ques = getSharedPreferences("question_number",MODE_PRIVATE);
        SharedPreferences.Editor editor  = pref_ques.edit();
        // Resets the counter to 1 each time the activity is created. Reopening the survey
        // therefore always restarts at question 1, whatever was left in the file by an earlier
        // run. The first onNext call reads this 1 and moves to 2.
        editor.putInt("question_number",1);
        editor.apply();
        // The arguments are passed to localSurveyDB as they stand; this class only relies on its
        // addData method, called from onNext.
        surveyhandler = new localSurveyDB(this,null,null,1);

    }
    /**
     * Redraws the screen for the question whose number is given as a decimal string ("1" to "21").
     * Each branch sets question_text and the label, refills the radio group from a string array
     * resource, and installs listeners that record the clicked label and re-enable Next. A value
     * with no branch, such as "22" from onNext after the last question, changes nothing except
     * disabling the button. The previous question's options stay on screen until onNext leaves the
     * activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setcontent(String value){
        // Next is disabled at the start of every call, so each question needs a fresh selection
        // before the user can continue. Only the checked-change listener installed below turns it
        // back on.
        Button b =findViewById(R.id.button8);
        b.setEnabled(false);
        Log.e("AdlActicitvyRpfile","value of quest is:"+value);
        if(value.equals("1")){
            // The String "1" written here under "question_number" does not survive when called
            // from onCreate, because onCreate immediately writes an int under the same key
            // afterwards.
            SharedPreferences pref = getSharedPreferences("question_number",MODE_PRIVATE);
            SharedPreferences.Editor editor  = pref.edit();

            editor.putString("question_number","1");
            editor.apply();
            // Stored in the field rather than only in the label, so onNext can save the question
            // text without reading it back from the view.
            question_text = "How often have you prepared a main meal?";
            TextView tv =findViewById(R.id.Question_field);
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            // Question 1 shares the aap1 option list with question 2. Branches that use the same
            // array show identical choices.
            String[] list=getResources().getStringArray(R.array.aap1);
            // The loop variable is final so the anonymous click listener can capture it. Each
            // button then remembers its own label, with no lookup by view id.
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                // Tints the radio circle black to match the black text. This is the call that
                // needs API level 21.
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                // A click copies this button's label into the answer field. Tapping a radio button
                // fires both this listener and the group's checked-change listener, so the answer
                // is set and Next is enabled by the same tap.
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;

                    }
                });
                // Buttons are added in array order, so the on-screen order of choices follows the
                // resource array.
                rg.addView(rb);


            }rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any check in the group enables Next, whichever option was chosen. The
                    // handler looks the button up again because the earlier local variable is not
                    // in scope here.
                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(value.equals("2")){


            // From question 2 onward, each branch replaces the previous question's options in the
            // same radio group rather than inflating a new screen.
            TextView tv =findViewById(R.id.Question_field);
            question_text = "How often have you washed the dishes?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap1);
            // Clears the previous question's buttons before adding the new ones. Without this, the
            // options of every earlier question would pile up in the group.
            rg.removeAllViews();

            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;

                    }
                });
                rg.addView(rb);
            }
            // Setting a new checked-change listener replaces the one from the previous question,
            // so only one listener is ever attached. Each listener only enables Next.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }
        else if(value.equals("3")){
            TextView tv =findViewById(R.id.Question_field);
            // Question 3 uses aap2, the option list shared with questions 5, 7, 8, 10, 11, 14, 18,
            // 19 and 20.
            question_text = "How often have you washed the clothes?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();

            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });
        }

        else if(value.equals("4")){
            TextView tv =findViewById(R.id.Question_field);
            question_text = "How often have you done light house work?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            // aap4 is used only by question 4.
            String[] list=getResources().getStringArray(R.array.aap4);
            rg.removeAllViews();

            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });

        }
        else if(value.equals("5")){
            TextView tv =findViewById(R.id.Question_field);
            // Same aap2 options as question 3; only the question text differs.
            question_text = "How often have you done heavy house work?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();

            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });

        }
        else if(value.equals("6")){
            TextView tv =findViewById(R.id.Question_field);
            // This question asks for a number of hours, and its choices come from aap6, which no
            // other question uses.
            question_text = "How many hours of voluntary or paid employment have you done?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap6);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });



        }
        else if(value.equals("7")){


            TextView tv =findViewById(R.id.Question_field);
            // Another aap2 question; the flow through the buttons and listeners is identical to
            // question 3.
            question_text = "How often have you cared for other family members?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });



        }

        else if(value.equals("8")){


            TextView tv =findViewById(R.id.Question_field);
            // Also aap2; the text set here is what onNext will save with the chosen label when
            // Next is pressed.
            question_text = "How often have you done household shopping?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });



        }
        else if(value.equals("9")){

            TextView tv =findViewById(R.id.Question_field);
            question_text = "How often have you done personal shopping?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            // aap9 is shared by questions 9 and 12, so editing it changes the choices for both.
            String[] list=getResources().getStringArray(R.array.aap9);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });



        }
        else if(value.equals("10")){


            TextView tv =findViewById(R.id.Question_field);
            // Light gardening uses aap2.
            question_text = "How often have you done light gardening?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });



        }
        else if(value.equals("11")){


            TextView tv =findViewById(R.id.Question_field);
            // Heavy gardening also uses aap2, matching the light gardening question's choices.
            question_text = "How often have you done heavy gardening?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });



        }
        else if(value.equals("12")){


            TextView tv =findViewById(R.id.Question_field);
            question_text = "How often have you done household and/or car maintenance?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            // Same aap9 list as question 9.
            String[] list=getResources().getStringArray(R.array.aap9);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });



        }



        else if(value.equals("13")){

            TextView tv =findViewById(R.id.Question_field);
            question_text = "How often have you needed to drive a car or organise your own transport?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            // aap13 is used only by this transport question.
            String[] list=getResources().getStringArray(R.array.aap13);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);

                }
            });



        }



        else if(value.equals("14")){


            TextView tv =findViewById(R.id.Question_field);
            // The hobby question uses aap2.
            question_text = "How often have you spent some time on a hobby?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });


        }


        else if(value.equals("15")){

            TextView tv =findViewById(R.id.Question_field);
            // This question counts calls rather than a frequency, and its options come from aap15,
            // used only here.
            question_text = "How many telephone calls have you made to friends or family?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap15);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });



        }

        else if(value.equals("16")){

            TextView tv =findViewById(R.id.Question_field);
            question_text = "How often have you invited people to your home?";
            tv.setText(question_text);

            RadioGroup rg =  findViewById(R.id.radiog_id);
            // aap16 is used only by question 16.
            String[] list=getResources().getStringArray(R.array.aap16);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);

                }
            });




        }
        else if(value.equals("17")){

            TextView tv =findViewById(R.id.Question_field);
            // aap17 is used only by question 17. The long question text relies on the label's
            // layout to wrap.
            question_text = "How often have you participated in social activities at a centre such as a club, a church or a community centre?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap17);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);

                }
            });

        }
        else if(value.equals("18")){

            TextView tv =findViewById(R.id.Question_field);
            question_text = "How often have you attended religious services or meetings?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            // Religious services use aap2.
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });

        }
        else if(value.equals("19")){

            TextView tv =findViewById(R.id.Question_field);
            // Outdoor social activity uses aap2.
            question_text = "How often have you participated in an outdoor social activity?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;

                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });


        }
        else if(value.equals("20")){

            TextView tv =findViewById(R.id.Question_field);
            // Outdoor recreation is the last aap2 question.
            question_text = "How often have you spent some time outdoor participating in a recreational or sporting activity?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            String[] list=getResources().getStringArray(R.array.aap2);
            rg.removeAllViews();
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);

                }
            });


        }
        else if(value.equals("21")){

            TextView tv =findViewById(R.id.Question_field);
            // Question 21 is the final question. After it, onNext's counter reaches 22, which has
            // no branch here.
            question_text = "How often have you travelled on a day trip or holiday?";
            tv.setText(question_text);
            RadioGroup rg =  findViewById(R.id.radiog_id);
            // aap21 is used only by this final question.
            String[] list=getResources().getStringArray(R.array.aap21);
            rg.removeAllViews();
            // Besides building the buttons, this loop relabels Next as "Submit". The relabelling
            // runs once per option and leaves the same text each time; nothing sets the label
            // back, so it only matters because this is the last screen.
            for(final String answers:list){
                RadioButton rb = new RadioButton(this);
                rb.setText(answers);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = answers;
                    }
                });
                ((Button)findViewById(R.id.button8)).setText("Submit");
                rg.addView(rb);
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Enabling here lets the user submit the last answer, which triggers the
                    // navigation in onNext.
                    Button b =findViewById(R.id.button8);
                    b.setEnabled(true);
                }
            });


        }







    }



    /**
     * Handler for the Next/Submit button. It saves the answer to the question on screen, advances
     * the stored counter, then shows the following question. After the 21st question it opens the
     * main menu and closes the activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNext(View V){
        // Reads the saved user id from the "UserInfo" preferences. If none was saved, the
        // empty-string default is what gets stored with every answer.
        SharedPreferences sp = getSharedPreferences("UserInfo",MODE_PRIVATE);
        String usernames = sp.getString("Userid","");
        SharedPreferences pref = getSharedPreferences("question_number",MODE_PRIVATE);
        // The number of the next question is the stored counter plus one. For example, right after
        // onCreate the stored value is 1, so this gives 2. A missing key would give 0 + 1 = 1.
        int question = pref.getInt("question_number",0)+1;
        String question_value = Integer.toString(question);
        SharedPreferences.Editor edit_pref  = pref.edit();
        // The counter is saved before the screen changes, so the next press continues from this
        // number. apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        edit_pref.putInt("question_number",question);
        edit_pref.apply();


        // Both formatters use this one reading of the clock, so the date and time parts always
        // describe the same instant, even close to midnight. The formatters use the device's
        // default time zone.
        long time= Calendar.getInstance().getTimeInMillis();
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        String currentTime = sdf2.format(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateandTime = sdf.format(time);
        // Joins the parts into "yyyy-MM-dd HH:mm:ss" form. For example, a date part of 2000-01-31
        // and a time part of 14:05:09 give "2000-01-31 14:05:09".
        String datetime = currentDateandTime + " " + currentTime;
        // store the answer to the question currently shown, then move on to the next one
        surveyhandler.addData(usernames,"Adelaide Activity Profile",datetime,question_text,answer);
        // Must come after addData, because setcontent overwrites question_text. Reversing the two
        // would save each answer under the next question's text.
        setcontent(question_value);
        // After question 21 is answered, the counter becomes 22. setcontent("22") then matches no
        // branch, and this check leaves the survey. Every earlier press stays on this screen with
        // the new question shown.
        if(question==22){
            Intent menu=new Intent(this, Main_menu.class);
            // Starts the main menu as a new task. This activity finishes right after, so Back from
            // the menu does not return to the completed survey.
            menu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(menu);
            // Finishing ends the activity. If the survey is started again, onCreate runs afresh,
            // resetting the counter and showing question 1.
            this.finish();
        }}




}

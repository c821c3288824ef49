/*
 * Runs a 23-screen questionnaire: an instruction screen followed by 22 single-choice items. The
 * screen number lives in the private "question_number" preference under the key of the same name.
 * onCreate shows screen 1 and sets that number to 1. Each Next tap (onNext) raises the number,
 * saves the prompt now shown together with the last picked option through localSurveyDB.addData,
 * and then calls setcontent with the new number to rebuild the screen. The fields question_text
 * and answer carry the prompt and the pick from setcontent and the click listeners to onNext; at
 * number 24 the activity opens Main_menu and closes.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IesR extends Activity {
    /**
     * Text of the option tapped most recently, written by the click listeners and read by onNext.
     * It is never reset between screens, so it holds the previous pick until a new tap replaces
     * it. On the first Next tap it is still the initial empty string, so the instruction screen is
     * saved with an empty answer.
     */
    String answer = "";
    /**
     * Prompt of the screen now shown. onNext saves it before calling setcontent, which overwrites
     * it with the next prompt, so each saved row pairs a prompt with the answer given while that
     * prompt was on screen.
     */
    String question_text="";
/**
 * Built at the end of onCreate, before the user can press Next, so onNext can use it without a
 * null check.
 */
localSurveyDB surveyhandler;
/**
 * API 21 is required because setcontent, called from here, uses RadioButton.setButtonTintList.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
@Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setcontent runs, because setcontent finds its views by id
        // and would get null without it.
        setContentView(R.layout.iesr);
       // Shows the instruction screen. This call comes before the int write below, which affects
       // what the shared key holds afterwards.
       setcontent("1");
        //Reset the stored question number to the first question
    SharedPreferences Questionnnaire_Quest_NO = getSharedPreferences("question_number", MODE_PRIVATE);
    SharedPreferences.Editor editor = Questionnnaire_Quest_NO.edit();
        // setcontent("1") has just stored this key as a String. This later putInt replaces it with
        // an int, which is the type onNext reads with getInt. The stored number 1 matches the
        // screen now shown, so the first Next tap moves to item 2.
        editor.putInt("question_number", 1);
    editor.apply();
    surveyhandler =new localSurveyDB(this,null,null,1);
    }

    /**
     * Rebuilds the screen for the item number given as a decimal string, "1" to "23". Any other
     * string matches no branch and leaves only the disabled Next button. That happens when onNext
     * passes "24" just before it leaves the activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setcontent(String quest)
    {
       Button next_button=findViewById(R.id.button8);
       // Next starts disabled on every screen. For items 2 to 23 only a checked radio button turns
       // it back on, so onNext is not reached until the user has picked an option.
       next_button.setEnabled(false) ;
         Log.e("Iesr","value of quest is:"+quest);

        // Screen 1 is the instruction text and offers no options.
        if(quest.equals("1"))
        { SharedPreferences Questionnnaire_Quest_NO = getSharedPreferences("question_number", MODE_PRIVATE);
            SharedPreferences.Editor editor = Questionnnaire_Quest_NO.edit();
            // Stores the key as a String. onCreate overwrites it with an int right after this call
            // returns.
            editor.putString("question_number", "1");
            editor.apply();
            question_text="Tick the box beside the reply.\nDon’t take too long over you replies: your immediate is best.";
            TextView Question=findViewById(R.id.Question_field);
            Question.setText(question_text);

            // Enabled at once because this screen has nothing to pick.
            next_button.setEnabled(true) ;
            EditText et=findViewById(R.id.answertext);
            // The free-text box is hidden on every screen; all items are answered only through the
            // radio group.
            et.setVisibility(View.GONE);

        }
        else if(quest.equals("2"))
        {  TextView Question=findViewById(R.id.Question_field);

            // Reached when onNext has raised the stored number from 1 to 2. By then the
            // instruction text has already been saved, so replacing question_text here loses
            // nothing.
            question_text="Any Reminder Brought back feelings aboout it:";

           Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            // Every item loads this same option list, so all saved answers come from one shared
            // set of strings.
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            // Drops the buttons built for the previous screen. Without this the group would show
            // the old options followed by the new ones, twice the list length.
            radioButtonGroup.removeAllViews();


            // Adds one radio button per entry of the option list, in array order.
            for (int i = 0; i < array.length; i++) {
                // Kept final so the anonymous click listener can capture it. Each pass of the loop
                // gets its own copy, so each button remembers its own option text.
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                // Color.parseColor("#000000") gives the same value as Color.BLACK, so the check
                // circle is tinted the same black as the label.
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the last tap counts. Tapping the same option again stores the same
                        // string, and tapping another replaces it before Next is pressed.
                        answer = selected_answer;
                    }
                });
                // Adding the buttons to the RadioGroup makes them mutually exclusive, so at most
                // one is checked at a time.
                radioButtonGroup.addView(rb);

            }
            // A RadioGroup keeps a single change listener, so this one replaces the listener set
            // up for the previous item.
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The button is looked up again here because the local next_button from the
                    // enclosing call is not captured by this listener.
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("3"))
        {   TextView Question=findViewById(R.id.Question_field);
            // Reached when the stored number goes from 2 to 3. The answer saved just before this
            // call belongs to item 2, whose prompt was still in question_text.
            question_text="I had trouble staying asleep";

            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            // Clears the options from item 2 before the fresh set is added.
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This overwrites whatever item 2 left in answer. Because Next stays
                        // disabled until a button is checked, a fresh tap always happens before
                        // the next save.
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });


        }
             else if(quest.equals("4"))
        { TextView Question=findViewById(R.id.Question_field);
            // Item 4. As in every later branch, the steps are the same as item 2's and only the
            // prompt text differs.
            question_text="Other things kept making me think about it";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            // Each screen rebuilds its buttons from scratch, so no checked state carries over from
            // item 3.
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("5"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 5. The stored number is 5 while this prompt is shown, and the next Next tap
            // saves this prompt and moves to 6.
            question_text="I felt irritable and angry";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("6"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 6. Only this string is saved as the question, so changing the wording here
            // changes what later records contain.
            question_text="I avoided letting myself get upset when I thought about it or was reminded of it";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("7"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 7, reached after the stored number has gone from 6 to 7.
            question_text="I thought about it when I didn't mean to";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });


        }
             else if(quest.equals("8"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 8. The option list is loaded again from resources rather than reused, with the
            // same result on each screen.
            question_text="I felt as if it hadn't happened or wasn't real";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("9"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 9, reached after the stored number has gone from 8 to 9.
            question_text="I stayed away from reminders about it";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("10"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 10. The string comparison is exact, so "10" is needed; a value such as "010"
            // would match no branch.
            question_text="Picture about it popped into my mind";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("11"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 11, reached after the stored number has gone from 10 to 11.
            question_text="I was jumpy and easily startled";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("12"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 12. Like every other branch, it hides the text box and rebuilds the options.
            question_text="I tried not to think about it";
            Question.setText(question_text);
            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("13"))
        { TextView Question=findViewById(R.id.Question_field);
            // Item 13. This long prompt is saved as-is in question_text.
            question_text="I was aware that I still had a lot of feelings about it, but I didn't deal with them";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("14"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 14, reached after the stored number has gone from 13 to 14.
            question_text="My feelings about it were kind of numb";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("15"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 15, reached after the stored number has gone from 14 to 15.
            question_text="I found myself acting or feeling as though I was back at the time";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("16"))
        { TextView Question=findViewById(R.id.Question_field);
            // Item 16, reached after the stored number has gone from 15 to 16.
            question_text="I had trouble falling asleep";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("17"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 17, reached after the stored number has gone from 16 to 17.
            question_text="I had waves of strong feelings about it";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("18"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 18, reached after the stored number has gone from 17 to 18.
            question_text="I tried to remove it from my memory";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("19"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 19, reached after the stored number has gone from 18 to 19.
            question_text="I had trouble concentrating";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("20"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 20. The trailing space is part of the string and is saved with it.
            question_text="Reminders of it caused me to have physical reactions,such as sweating,trouble breathing, nausea,or a pounding heart ";
            Question.setText(question_text);
            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);
            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();

            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("21"))
        { TextView Question=findViewById(R.id.Question_field);
            // Item 21, reached after the stored number has gone from 20 to 21.
            question_text="I had dream about it";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);

            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);

            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("22"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 22, reached after the stored number has gone from 21 to 22.
            question_text="I felt watchful or on-guard";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }
             else if(quest.equals("23"))
        {  TextView Question=findViewById(R.id.Question_field);
            // Item 23, the last screen with options. Its Next tap saves this prompt, raises the
            // number to 24 and leaves the activity.
            question_text="I tried not to talk about it";
            Question.setText(question_text);

            final RadioGroup radioButtonGroup = findViewById(R.id.radiog_id);
            final String[] array = getResources().getStringArray(R.array.IESR);


            EditText et=findViewById(R.id.answertext);
            et.setVisibility(View.GONE);
            radioButtonGroup.removeAllViews();


            for (int i = 0; i < array.length; i++) {
                final String selected_answer = array[i];
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer = selected_answer;
                    }
                });
                radioButtonGroup.addView(rb);

            }
            radioButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Button b1 = findViewById(R.id.button8);
                    b1.setEnabled(true);
                }
            });

        }

    }
    /**
     * Handler for the Next button, wired outside this class, presumably from the layout. It must
     * save before it rebuilds, since setcontent replaces question_text.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNext(View view)
    {
        SharedPreferences userInfo = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // The user id comes from the "UserInfo" preferences and is empty if none was stored.
        String user_name = userInfo.getString("Userid", "");

        SharedPreferences point_to_question_number = getSharedPreferences("question_number", MODE_PRIVATE);
        // Defaults to 0 when the key is absent. onCreate always writes 1 first, so the first tap
        // here reads 1.
        int question_no= point_to_question_number.getInt("question_number", 0);
        // Example: on screen 5 this reads 5 and the next screen is "6".
        question_no++;
        String quest=Integer.toString(question_no);
        //Store questio number locally
       SharedPreferences question_number_id= getSharedPreferences("question_number", MODE_PRIVATE);
        SharedPreferences.Editor editor = question_number_id.edit();
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // next tap reads the raised number.
        editor.putInt("question_number", question_no);
        editor.apply();
        //Get the current Date & time
        String time_now;
        Calendar c = Calendar.getInstance();
        long timeInMilliseconds = c.getTimeInMillis();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // DateFormat.format accepts a Number and treats it as milliseconds since the epoch. The
        // default time zone and locale are used.
        String formattedDate = df.format(timeInMilliseconds);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        String formattedTime = time.format(timeInMilliseconds);
        // Builds a timestamp in the form "yyyy-MM-dd HH:mm:ss" by joining the date and time parts
        // with one space.
        time_now=formattedDate+" "+formattedTime;
        //Store the value in the database
        surveyhandler.addData(user_name,"IESR",time_now,question_text,answer);
        // Runs after addData, so the saved row holds the old prompt. For "24" no branch matches
        // and only Next is disabled.
        setcontent(quest);
        // From screen 23 the number becomes 24. By then 23 rows have been saved: the instruction
        // screen and items 2 to 23.
        if(question_no==24){
        startActivity(new Intent(this, Main_menu.class));
        // Closing this activity keeps the finished questionnaire out of the back stack behind
        // Main_menu.
        finish();
    }


    }
}

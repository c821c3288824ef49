/*
 * Runs a questionnaire screen: an intro text followed by fourteen items, each drawn into the same
 * TextView with its reply options rebuilt as radio buttons in one RadioGroup. An int counter kept
 * under "question_number" in the "question_number" preferences drives the flow: onCreate sets it
 * to 1, and each press of Next in onNext raises it by one, stores the item being left through
 * localSurveyDB.addData under the "HADS" tag, then calls setcontent with the new number to redraw
 * the screen. setcontent disables Next on entry, and on items 2 to 15 only a radio selection
 * enables it again. When the counter reaches 16, onNext opens Main_menu and finishes this
 * activity.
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

/**
 * Holds the per-screen state in two String fields that the radio listeners write and onNext reads,
 * so the whole flow lives in this one instance.
 */
public class HadsSurvey extends Activity {
    /**
     * Created in onCreate after the intro is drawn; onNext is its only user here, calling addData
     * once per Next press.
     */
    localSurveyDB surveyhandler;
    /**
     * Text of the item currently on screen; onNext records it before setcontent replaces it, so
     * each stored row pairs the item being left with the option chosen on it.
     */
    String question_text="";
    /**
     * Label of the last radio option clicked, not an index; it is never cleared between items, but
     * since Next stays disabled until a new selection, its value at a press on items 2 to 15 comes
     * from that item's options, while the intro row is stored with the initial empty string.
     */
    String answer="";
    /**
     * Draws the intro, seeds the counter and opens the survey store, in that order; the counter
     * write has to follow setcontent("1") for the reason noted there.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        // Must run first so the layout exists before setcontent looks up Question_field, button8
        // and the other views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hads);
        // Shows the intro text and enables Next straight away, since the intro has no options to
        // pick.
        setcontent("1");


        // This int write comes after setcontent("1"), which stores a String under the same key,
        // and replaces it; onNext reads the key with getInt, which relies on the stored value
        // being an int.
        SharedPreferences sharedPref1 =getSharedPreferences("question_number", MODE_PRIVATE);
        SharedPreferences.Editor editor1  = sharedPref1.edit();
        // onNext increments this 1, so the first Next press turns it into 2, the first
        // questionnaire item.
        editor1.putInt("question_number", 1);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // onNext's later read already sees 1.
        editor1.apply();

        // Opened after the first screen is drawn; onNext uses it only on a Next press, which comes
        // later.
        surveyhandler = new localSurveyDB(this,null,null,1);
    }

    /**
     * Redraws the screen for one step, where quest is the counter as a decimal string: "1" is the
     * intro, "2" to "15" are the items, and any other value, such as "16" from onNext, only
     * disables Next and logs. The API 21 requirement follows from setButtonTintList on the radio
     * buttons.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setcontent(final String quest)
    {
        final Button next = findViewById(R.id.button8);
        // Disabled on every call, so on items 2 to 15 the user must make a fresh selection before
        // moving on; the intro branch enables it again at once.
        next.setEnabled(false);
        // Logs the requested step at error level under the "hadsSurvey" tag, including the "16"
        // call that matches no branch.
        Log.e("hadsSurvey","value of quest is:"+quest);
        // Intro branch; reached from onCreate and also from onNext if the counter was missing,
        // because getInt's default 0 plus one gives "1".
        if(quest.equals("1")){
            //set the question number
            SharedPreferences sharedPref =getSharedPreferences("question_number", MODE_PRIVATE);
            SharedPreferences.Editor editor  = sharedPref.edit();
            // Stores a String under the key that onNext reads as an int; when this branch runs
            // from onCreate, the putInt that follows there replaces it.
            editor.putString("question_number", "1");
            editor.apply();

            // Kept in question_text so the first Next press stores the intro as a row with the
            // empty initial answer.
            question_text= "Tick the box beside the reply that is closest to how you have been feeling in the past week. \nDon’t take too long over you replies: your immediate is best.";

            TextView tv_Question = findViewById(R.id.Question_field);
            tv_Question.setText(question_text);
            // The intro has no options, so nothing else would ever enable Next here.
            next.setEnabled(true);
            EditText txtans = findViewById(R.id.answertext);
            // The free-text field is hidden on every step; no branch ever makes it visible.
            txtans.setVisibility(View.GONE);

        }
        else if(quest.equals("2")){
            // First questionnaire item; branch "N" reads its options from array hadsN-1, so "2"
            // uses hads1 and "15" uses hads14, and all fourteen branches build their options the
            // same way.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "I feel tense or 'wound up':";
            tv_Question.setText(question_text);

            // The same RadioGroup is reused for every item, which is why its children are cleared
            // below before new options are added.
            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            // The option count comes from the array, one button per entry; an empty array would
            // leave no buttons, and Next would then stay disabled.
            String[] options = getResources().getStringArray(R.array.hads1);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            // Without this, each item's options would pile up under the previous item's buttons in
            // the shared group.
            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                // A final copy per iteration, so each click listener captures its own option text
                // rather than the loop index.
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                // Black tint for the radio circle; setButtonTintList exists only from API 21,
                // hence the annotations on this method and its callers.
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                // Clicking a button both records its label here and, through the group listener
                // below, enables Next.
                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Stores the visible label itself, so the database row holds the option's
                        // wording rather than a score or position.
                        answer = selected_answer;

                    }
                });
                // Inside a RadioGroup the added buttons are mutually exclusive, so only the last
                // click's label stays checked.
                radioGroup.addView(radioButton);

            }
            // Set again on every item; the group keeps a single listener, so this replaces the
            // previous item's.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Looks the button up again instead of using the captured next; both refer to
                    // the same view.
                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });

        }
        else if(quest.equals("3")){

            // Second item, options from hads2; question_text is updated before the buttons are
            // built, and onNext relies on it naming the item on screen.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "I feel as if I am slowed down:";
            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            // Only the array changes from item to item; button styling, listeners and the Next
            // rule match the first item.
            String[] options = getResources().getStringArray(R.array.hads2);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("4")){

            // Third item, options from hads3.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "I still enjoy the things I used to enjoy";
            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads3);


            // Hidden again on each step, although the intro already hid it, so every branch works
            // no matter which step came before.
            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("5")){

            // Fourth item, options from hads4.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "I get a sort of frightened feeling like 'butterflies' in the stomach:";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads4);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            // Clears the previous item's buttons and checked option before this item's are added.
            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("6")){

            // Fifth item, options from hads5; the leading space in this text is kept in
            // question_text and stored as part of the row.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= " I get a sort of frightened feeling as if something awful is about to happen:";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            // Each option becomes one button, in array order.
            String[] options = getResources().getStringArray(R.array.hads5);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("7")){

            // Sixth item, options from hads6; the text carries a leading space, and that space is
            // stored with the answer row.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= " I have lost intrest in my apperance";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads6);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Captures this item's option label; onNext stores whatever label was
                        // clicked last.
                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("8")){

            // Seventh item, options from hads7, again with a leading space in the stored text.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= " I can laugh and see funny sides of things";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads7);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            // Enables Next on the first selection; later changes keep it enabled.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("9")){

            // Eighth item, options from hads8.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= " I feel restless as I have to be on the move";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads8);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            // Clears the buttons left over from the seventh item.
            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("10")){

            // Ninth item, options from hads9.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "Worrying thoughts go through my mind";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads9);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                // Added in array order, so the first array entry is shown at the top.
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("11")){

            // Tenth item, options from hads10.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "I look forward with enjoyment to things";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads10);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            // Replaces the group's earlier listener; the effect is the same, enabling Next on
            // selection.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("12")){

            // Eleventh item, options from hads11.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "I feel cheerful";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads11);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("13")){

            // Twelfth item, options from hads12.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "I get sudden feelings of panic:";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads12);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            // Removes the eleventh item's options before building these.
            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("14")){

            // Thirteenth item, options from hads13.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "I can sit at ease and feel relaxed:";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads13);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            // Gates Next on a choice among this item's options.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    btnNext.setEnabled(true);

                }
            });
        }
        else if(quest.equals("15")){

            // Last item, options from hads14; the Next press after it takes the counter to 16, and
            // onNext then leaves the screen.
            TextView tv_Question = findViewById(R.id.Question_field);
            question_text= "I can enjoy a good Book or Radio or TV program:";

            tv_Question.setText(question_text);

            final RadioGroup radioGroup = findViewById(R.id.radiog_id);
            String[] options = getResources().getStringArray(R.array.hads14);


            EditText txtans = findViewById(R.id.answertext);
            txtans.setVisibility(View.GONE);

            radioGroup.removeAllViews();

            for(int i=0;i<options.length;i++)
            {
                final String selected_answer = options[i];

                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(selected_answer);
                radioButton.setTextColor(Color.BLACK);
                radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        answer = selected_answer;

                    }
                });
                radioGroup.addView(radioButton);

            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    Button btnNext = findViewById(R.id.button8);
                    // Enabling Next here leads to the final press, which stores this item and
                    // closes the survey.
                    btnNext.setEnabled(true);

                }
            });
        }
    }


    /**
     * Handles one press of Next: it raises the counter, stores the step being left, then redraws
     * for the new step. The counter must be an int under "question_number" when this runs, which
     * onCreate ensures.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNext(View v)
    {
        SharedPreferences sharedPref = getSharedPreferences("UserInfo", MODE_PRIVATE);
        // Empty string when no user id was saved; the rows are then stored with an empty user.
        String username = sharedPref.getString("Userid","");

        SharedPreferences sharedPref1 =getSharedPreferences("question_number", MODE_PRIVATE);
        // Defaults to 0 if the key is missing, so a press with no counter stored leads to
        // setcontent("1") and the intro is shown again.
        int current_no=sharedPref1.getInt("question_number", 0);
        // After the intro the counter becomes 2, and after the fourteenth item, step 15, it
        // becomes 16.
        current_no++;
        String current_no_str = Integer.toString(current_no);

        SharedPreferences.Editor editor  = sharedPref1.edit();

        editor.putInt("question_number",current_no);
        // Saved before setcontent so the next press continues from the new value.
        editor.apply();
        // One reading of the clock feeds both formats, so the date and time parts describe the
        // same instant even across midnight.
        long time_stmp = Calendar.getInstance().getTimeInMillis();
        // Uses the device's default time zone, since no zone is set on either formatter.
        SimpleDateFormat simple_dttime = new SimpleDateFormat("HH:mm:ss");

        String date = new SimpleDateFormat("yyyy-MM-dd").format(time_stmp);
        String time = simple_dttime.format(time_stmp);
        // Date and time joined by one space; a press at 14:05:09 gives a value ending in "
        // 14:05:09".
        String timeStamp= date+" "+time;
        // Runs before setcontent so question_text and answer still describe the step being left;
        // swapping the order would pair the next item's text with the previous answer.
        surveyhandler.addData(username, "HADS", timeStamp, question_text, answer);


        // For 16 this matches no branch, so it only disables Next and logs before the exit below.
        setcontent(current_no_str);

        // Reached only by the press after the fourteenth item, step 15; that item's row was
        // already stored above.
        if(current_no == 16){
            Intent intent1 = new Intent(HadsSurvey.this, Main_menu.class);
            startActivity(intent1);
            // Removes this activity from the back stack, so Back from Main_menu does not return to
            // the finished survey.
            finish();
        }

    }
}

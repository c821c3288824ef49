/*
 * Runs a 17-question Life Space Assessment one question at a time on a single screen, storing each
 * answer as it goes. setcontent rebuilds the question text and the radio options for a given
 * question number, keeps the Next button disabled until an option is checked, and records the
 * tapped option in answer. onNext reads the current number from the "question_number" preferences,
 * advances it, and saves a row for the question being left via surveyhandler.addData. It then
 * calls setcontent for the next number, and after the seventeenth answer it opens Main_menu. The
 * question number in preferences, together with the question_text and answer fields, is the state
 * these methods share between clicks.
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

//The Life Space Assessment (LSA) survey
public class LsaSurvey extends Activity {
    /**
     * Created in onCreate and used only by onNext, where each call to addData stores one answered
     * question with the user id, the tag "LSA" and a timestamp.
     */
    localSurveyDB surveyhandler;
    /**
     * question_text holds the question currently on screen, and answer holds the text of the last
     * option tapped. onNext reads both when it saves a row, so at that moment they must still
     * describe the question being left; setcontent overwrites question_text only afterwards.
     */
    String answer="", question_text="";
    /**
     * Builds the first question and resets the stored question number to 1, so that each launch of
     * this screen starts the count from the beginning whatever an earlier run left behind.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsa_survey);

        // Runs before the int write below because the "1" branch of setcontent puts a String under
        // the same "question_number" key. Writing the int afterwards makes the key hold an int
        // again, which is the type onNext reads with getInt.
        setcontent("1");
        SharedPreferences.Editor editor = getSharedPreferences("question_number", MODE_PRIVATE).edit();
        //save the question number
        editor.putInt("question_number", 1);
        editor.apply();
        // Created here, after the first question is shown; onNext uses it only after the user has
        // checked an option and pressed Next.
        surveyhandler = new localSurveyDB(this,null,null,1);
    }

    /*
    Function to customize rach content of LSA question and radiobutton
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setcontent(String quest){

        // Each call disables Next before the new options appear. It becomes enabled again only
        // through the checked-change listener set below, so the user must pick an option on every
        // question before advancing.
        Button button = findViewById(R.id.button8);
        button.setEnabled(false); //diable the button at first
       Log.e("lsaSurvey","value of quest is:"+ quest);

        // Questions come in five groups of three: "have you been to" a place (num_items), "how
        // many days a week" (quest2_items), and the shared help question at 3, 6, 9, 12 and 15
        // (quest3_items). Questions 16 and 17 ask about distances. A number that matches no
        // branch, such as "18", only disables the button and logs the value.
        if (quest.equals("1")){
            // This String value under "question_number" is replaced by the int that onCreate
            // writes right after this call returns.
            SharedPreferences.Editor editor = getSharedPreferences("question_number", MODE_PRIVATE).edit();
            editor.putString("question_number", "1");
            editor.apply();
            question_text = "During the past 4 weeks, have you been to other rooms of your home besides the room where you sleep?";
            TextView mTextView = findViewById(R.id.Question_field);
            mTextView.setText(question_text);
            // This branch does not call removeAllViews first, so its buttons are added to whatever
            // the group already contains.
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            // num_items supplies the options for the "have you been to" questions and for
            // questions 16 and 17.
            final String[] items = getResources().getStringArray(R.array.num_items);
            // One RadioButton is built per array item, with black text and a black button tint.
            // Because selected_answer is final for each pass, every click listener keeps the text
            // of its own option.
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                // A click copies the option's text into answer, which is the value onNext saves.
                // Checking alone only enables the button.
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            //enable the next button once an answer is checked
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });

        }else if(quest.equals("2")){
            // Question 2 follows up question 1 by asking how many days a week. Its options come
            // from quest2_items, which the text says includes an N/A choice.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "If yes, how many days within a week do you leave the room in which you sleep?. Else select N/A";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.quest2_items);
            // Clears the previous question's buttons so the options of successive questions do not
            // pile up in the same group.
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            // Setting a new listener replaces the one set by the previous question on the same
            // group; every branch installs the same enable-the-button behaviour.
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });

        }else if(quest.equals("3") || quest.equals("6") || quest.equals("9")
                || quest.equals("12") || quest.equals("15")){

            // One follow-up shared by questions 3, 6, 9, 12 and 15. Because its text is the same
            // each time, the stored question_text alone does not show which place the answer
            // refers to; only the row order does.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "Do you need the help of another person or an assitive device in order to do this?";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            // quest3_items holds the options for the help or assistive-device question.
            final String[] items = getResources().getStringArray(R.array.quest3_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        } else if(quest.equals("4")){
            // Question 4 starts the second group and asks about areas just outside the home.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "During the past 4 weeks, have you been to an area outside your home such as your porch, deck or patio, hallway of an apartment building, or garage?";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.num_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        } else if(quest.equals("5")){
            // Question 5 is the days-per-week follow-up for question 4.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "If yes, how many days within a week do you go to an area outside of your home?. Else select N/A";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.quest2_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        }else if(quest.equals("7")){
            // Question 7 starts the third group and asks about places in the neighbourhood.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "During the past 4 weeks, have you been to places in your neighbourhood, other than your own yard or apartment building?";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.num_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        } else if(quest.equals("8")){
            // Question 8 is the days-per-week follow-up for question 7.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "If yes, how many days within a week do you go to places in your neighbourhood?. Else select N/A";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.quest2_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        }else if(quest.equals("10")){
            // Question 10 starts the fourth group and asks about places in town outside the
            // neighbourhood.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "During the past 4 weeks, have you been to places outside your neighbourhood but within your town?";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.num_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        }else if(quest.equals("11")){
            // Question 11 is the days-per-week follow-up for question 10.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "If yes, how many days within a week do you go to places outside your neighbourhood?. Else select N/A";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.quest2_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        }else if(quest.equals("13")){
            // Question 13 starts the fifth group and asks about places outside the town.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "During the past 4 weeks, have you been to places outside your town?";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.num_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        }else if(quest.equals("14")){
            // Question 14 is the days-per-week follow-up for question 13.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "If yes, how many days within a week do you go to places outside your town?. Else select N/A";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.quest2_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        } else if(quest.equals("16")){
            // Question 16 asks how the user understands "neighbourhood" and uses the num_items
            // options.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "Do you consider neighbourhood to be less than 1km (5-6 city blocks)?";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.num_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        }else if(quest.equals("17")){
            // Question 17 is the last question: pressing the button here makes onNext finish the
            // survey.
            TextView mTextView = findViewById(R.id.Question_field);
            question_text = "Do you consider town to be less than 16 km?";
            mTextView.setText(question_text);
            final RadioGroup RadioG = findViewById(R.id.radiog_id);
            final String[] items = getResources().getStringArray(R.array.num_items);
            RadioG.removeAllViews();
            for(final String selected_answer : items){
                RadioButton rb = new RadioButton(this);
                rb.setText(selected_answer);
                rb.setTextColor(Color.BLACK);
                rb.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer = selected_answer;
                    }
                });
                // Relabels the Next button as Submit because the next press ends the survey. This
                // runs once for each option, but it sets the same label every time.
                Button button4 = findViewById(R.id.button8);
                button4.setText("Submit");
                RadioG.addView(rb);
            }
            RadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    Button button = findViewById(R.id.button8);
                    button.setEnabled(true);
                }
            });
        }
    }
    /* The Function to be called onClick of Next button
        * Stores the information of the question
        * and loads the next question for the current user.
        */

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNext(View view){
        //retrieve the user information
        SharedPreferences mPrefs = getSharedPreferences("UserInfo",MODE_PRIVATE);
        // Get the user id
        String user_id = mPrefs.getString("Userid","");
        //we store the question number in a shared prefernce
        SharedPreferences preferences = getSharedPreferences("question_number", MODE_PRIVATE);
        // If the key is missing, the count starts at 0, so the first press would give 1. Normally
        // onCreate has already stored 1.
        int question_number = preferences.getInt("question_number", 0);
        question_number += 1; //increment the number
        // For example, pressing the button on question 1 reads 1 and gives 2 here. Question 1 is
        // saved, and question 2 is loaded.
        String quest = Integer.toString(question_number);
        //save the question number
        SharedPreferences.Editor editor = getSharedPreferences("question_number", MODE_PRIVATE).edit();
        // The new number is saved before anything else, so the next press continues from this
        // question.
        editor.putInt("question_number", question_number);
        editor.apply();
        // Now, let us add all single question information into the localDB
        long timestamp = Calendar.getInstance().getTimeInMillis();
        // Both formatters use the same captured millisecond value, so the date and the time come
        // from one single instant.
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        String timein = time.format(timestamp);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String dayin = day.format(timestamp);
        // Produces the form yyyy-MM-dd HH:mm:ss. The addData call that follows must run before
        // setcontent, because setcontent replaces question_text with the next question's text.
        dayin = dayin +" "+ timein;

        //add the information to the local Databse
        surveyhandler.addData(user_id,"LSA",dayin,question_text,answer);
        // Also runs when the count reaches 18. No branch matches "18", so the button is only
        // disabled before this screen is left below.
        this.setcontent(quest);
        // Reaching 18 means question 17 has just been saved, so all 17 answers are stored once the
        // next screen opens.
        if(question_number == 18){ //off by 1; so 18
            // Upon LSA survey completion, go to main menu
            Intent menu2 = new Intent(this, Main_menu.class);
            startActivity(menu2);
            // Finishing removes the survey from the back stack, so Back from the menu does not
            // return to a used-up survey.
            finish();
        }
    }
}

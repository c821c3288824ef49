/*
 * Runs a two-step form that asks for height and then weight in one shared text field, and saves
 * both answers through a localHeightnWeight handler. The current step is an int under
 * "question_number" in the "question_number" preferences. onCreate sets it to 1, and each onNext
 * call adds one and passes the new number to setcontent, which rewrites the prompt. The height is
 * copied out of the field when step 2 is shown. The weight is read when step 3 is reached, and at
 * that point both values are saved and Main_menu opens.
 */
package com.dalrara.healthtracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HeightnWeight extends Activity {


    /**
     * answer_1 is read from the field just after the height watcher is attached, so it holds the
     * field's text at setup time, not the typed height. height is filled by setcontent("2") and is
     * the value onNext saves as the height.
     */
    String answer_1 = "",height = "";
    /**
     * Created in onCreate; onNext saves the final answers through it.
     */
    localHeightnWeight hnwhandler;
    String question_text = "";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heightnweight);
        setcontent("1");
        //Storing the question_number using shared preferences.
        SharedPreferences pref11 = getSharedPreferences("question_number", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref11.edit();
        // setcontent("1") above stores a String under "question_number". This putInt runs after it
        // and replaces that entry with the int 1, which onNext reads back with getInt.
        editor.putInt("question_number", 1);
        editor.apply();
        hnwhandler = new localHeightnWeight(HeightnWeight.this, null, null, 1);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setcontent(final String choice) {
        final Button button = findViewById(R.id.button8);
        // Every step starts with the button disabled, and the text watcher turns it on only once
        // the field holds something other than whitespace.
        button.setEnabled(false);
        // Only "1" and "2" change the screen. For "3", which onNext passes just before saving,
        // this call only disables the button.
        if(choice.equals("1")) {
            //Set the choice
            SharedPreferences pref1 = getSharedPreferences("question_number", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref1.edit();
            editor.putString("question_number", "1");
            editor.apply();
            final TextView question_field = findViewById(R.id.Question_field);
            question_text = "Whats your Height?";
            question_field.setText(question_text);

            final EditText answertext = findViewById(R.id.answertext);
            answertext.setVisibility(View.VISIBLE);
            answertext.setHint("in meters");
            answertext.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    Button button = findViewById(R.id.button8);
                    // A trimmed length of zero, for example for "   ", keeps the button disabled.
                    if( s.toString().trim().length()!=0)
                        button.setEnabled(true);
                    else
                        button.setEnabled(false);
                }
            });
            Log.e("HnW", "---------------+++++++++----------------");
            // This runs before the user can type, so it captures whatever the field held at setup
            // time.
            answer_1 = answertext.getText().toString();
            Log.e("HnW", "answer1  is:" + answer_1);
            Log.e("HnW", "---------------+++++++++----------------");
        }
        else if (choice.equals("2")){
            final TextView question_field = findViewById(R.id.Question_field);
            question_text = "Whats your Weight?";
            question_field.setText(question_text);

            final EditText answertext = findViewById(R.id.answertext);
            answertext.setVisibility(View.VISIBLE);
            answertext.setHint("in kgs");
            // This second watcher is added alongside the one from step 1, so both run on each edit
            // and have the same effect.
            answertext.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    Button button = findViewById(R.id.button8);
                    if( s.toString().trim().length()!=0)
                        button.setEnabled(true);
                    else
                        button.setEnabled(false);
                }
            });
            // At this point the field still holds the height typed for question 1.
            height = answertext.getText().toString();
            Log.e("HnW", "answer2  is:" + height);

            // Clearing the field also fires the watchers with empty text, which keeps the button
            // disabled until a weight is typed.
            answertext.setText("");
            Button bt = findViewById(R.id.button8);
            // The label changes because the next onNext call is the one that saves.
            bt.setText("Submit");

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onNext(final View vw) {
        EditText edit = findViewById(R.id.answertext);
        // This holds the height on the first call and the weight on the second, because
        // setcontent("2") clears the field between them.
        String answer = edit.getText().toString();
        SharedPreferences pref = getSharedPreferences("UserInfo", MODE_PRIVATE);
        String userId = pref.getString("Userid", "");
        SharedPreferences pref11 = getSharedPreferences("question_number", Context.MODE_PRIVATE);
        int question_number = pref11.getInt("question_number", 0);
        // onCreate stores 1, so the first call moves to 2 and shows the weight question, and the
        // second call moves to 3 and saves. The default of 0 applies only when nothing has been
        // stored.
        question_number  = question_number + 1;
        String choice = Integer.toString(question_number);
        SharedPreferences.Editor editor = pref11.edit();
        editor.putInt("question_number", question_number);
        editor.apply();

        Calendar c = Calendar.getInstance();
        long millSecondsUTC = c.getTimeInMillis();
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The stamp has the form yyyy-MM-dd HH:mm:ss. Both formatters use the device's default
        // time zone.
        String timeStamp = formatter.format(millSecondsUTC) + " " + formatTime.format(millSecondsUTC);
        Log.e("HnW", "-----the answer which is getting saved and sendng in data is------:" + height + "answer2 is:" + answer);
        // This must run before the step-3 check: on step 2 it copies the current field text, which
        // is the height, into height and then clears the field.
        setcontent(choice);
        if(question_number == 3){
            Log.e("HnW", "-----the answer which is getting saved and sendng in data is------:" + height + "answer1 is:" + answer + "answer2 is:" + answer_1);
            // Saves the height and the weight (answer) under the stored user id, or ""
            // if none is stored.
            hnwhandler.addData(userId,timeStamp,height,answer);
            // After saving, Main_menu opens, and finish() removes this form from the back stack.
            Intent intent = new Intent(HeightnWeight.this, Main_menu.class);
            startActivity(intent);
            finish();
        }
    }

}

/*
 * Opens each questionnaire through the Survey menu, as the app does, and answers it screen by
 * screen. open() clicks a menu button, checks that the menu finishes, then builds the activity the
 * menu's intent names, handing that intent on. answerAll() records the question and answer shown
 * on each screen. The first test matches these against the localSurveyDB queue in order, then
 * expects an empty queue and a jump to Main_menu. Other tests check that Next stays disabled until
 * an option is chosen or non-blank text is typed, and that Height and Weight saves both values as
 * one row.
 */
package com.dalrara.healthtracker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The questionnaires, opened from the survey menu as the app does. */
public class SurveyTest extends AppTest {
    /**
     * Every test logs in first; the saved rows below are expected to carry STUDY_ID.
     */
    @Before
    public void logInFirst() {
        logIn();
    }

    @SuppressWarnings("unchecked")
    private Activity open(String button) throws ClassNotFoundException {
        Survey menu = Robolectric.buildActivity(Survey.class).setup().get();
        click(menu, button);
        assertTrue(menu.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The class comes from the intent's component name and the same intent is passed on, so
        // any extras the menu put in reach the questionnaire.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private void assertMainMenuOpened(Activity survey) {
        assertTrue(survey.isFinishing());
        assertEquals(Main_menu.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Answers each screen until the questionnaire closes: an option (a different one on each screen)
     * where options show, a number where the text field shows. Returns {question, answer} per screen;
     * a screen with neither is saved with no answer.
     */
    private static List<String[]> answerAll(Activity survey) {
        List<String[]> shown = new ArrayList<>();
        RadioGroup options = survey.findViewById(R.id.radiog_id);
        EditText field = survey.findViewById(R.id.answertext);
        Button next = survey.findViewById(R.id.button8);
        while (!survey.isFinishing()) {
            String answer = "";
            String question = ((TextView) survey.findViewById(R.id.Question_field)).getText().toString();
            if (options.getChildCount() > 0) {
                // Picks a different option per screen by cycling: with three options, screens 0,
                // 1, 2 and 3 choose options 0, 1, 2 and 0.
                RadioButton option = (RadioButton) options.getChildAt(shown.size() % options.getChildCount());
                option.performClick();
                answer = option.getText().toString();
            }
            // Checked after the options, so a screen showing both keeps the typed number; the
            // fifth screen (index 4) types "44".
            if (field != null && field.getVisibility() == View.VISIBLE) {
                answer = String.valueOf(shown.size() + 40);
                field.setText(answer);
            }
            // The question was read before clicking, because the click moves to the next screen,
            // or finishes the activity on the last screen, which ends the loop.
            next.performClick();
            shown.add(new String[]{question, answer});
        }
        return shown;
    }

    @Test
    public void everyQuestionnaireSavesEachScreenAndEndsAtMainMenu() throws Exception {
        // Each entry holds the menu button label, the title expected in the saved rows, and the
        // number of screens.
        String[][] surveys = {{"Life Space Assessment", "LSA", "17"}, {"EQ-5D", "EQ-5D", "7"},
                {"IES-R", "IESR", "23"}, {"HADS", "HADS", "15"},
                {"Adelaide Activity Profile", "Adelaide Activity Profile", "21"}, {"WHODAS 2.0", "WHODAS 2.0", "24"}};
        // Opened once for all questionnaires; each returntop() call yields the next queued row and
        // then null once the queue is empty.
        localSurveyDB saved = new localSurveyDB(app, null, null, 1);
        for (String[] survey : surveys) {
            Activity screen = open(survey[0]);
            List<String[]> shown = answerAll(screen);
            // A screen count off by one, such as 16 for LSA, fails with the questionnaire name as
            // message.
            assertEquals(survey[0], Integer.parseInt(survey[2]), shown.size());
            // Consecutive questions must differ, which shows each Next click really advanced
            // instead of reshowing the screen.
            for (int i = 1; i < shown.size(); i++)
                assertFalse(survey[0] + " " + i, shown.get(i)[0].equals(shown.get(i - 1)[0]));
            for (String[] screenShown : shown) {
                String[] row = saved.returntop();
                // Compares the id, title, question and answer columns; row[3] is not compared.
                assertArrayEquals(survey[0], new String[]{STUDY_ID, survey[1], screenShown[0], screenShown[1]},
                        new String[]{row[1], row[2], row[4], row[5]});
            }
            // The queue must be empty after each questionnaire, so no extra rows were saved and
            // the next one starts from an empty queue.
            assertNull(saved.returntop());
            assertMainMenuOpened(screen);
        }
    }

    @Test
    public void nextWaitsForAnOptionOnEachQuestion() throws Exception {
        Activity lsa = open("Life Space Assessment");
        Button next = lsa.findViewById(R.id.button8);
        RadioGroup options = lsa.findViewById(R.id.radiog_id);
        for (int question = 1; question <= 2; question++) {
            assertFalse(next.isEnabled());
            options.getChildAt(0).performClick();
            assertTrue(next.isEnabled());
            next.performClick();
        }
    }

    @Test
    public void heightAndWeightWaitForTextAndAreSavedAsOneRow() throws Exception {
        Activity hnw = open("Height and Weight");
        Button next = hnw.findViewById(R.id.button8);
        EditText field = hnw.findViewById(R.id.answertext);
        String[] typed = {"1.8", "80"};
        for (String value : typed) {
            assertFalse(next.isEnabled());
            // Text of only spaces must keep Next disabled, just like an empty field.
            field.setText("  ");
            assertFalse(next.isEnabled());
            field.setText(value);
            assertTrue(next.isEnabled());
            next.performClick();
        }
        String[] row = new localHeightnWeight(app, null, null, 1).returntop();
        // Both typed values land in one row, height in column 3 and weight in column 4.
        assertArrayEquals(new String[]{STUDY_ID, "1.8", "80"}, new String[]{row[1], row[3], row[4]});
        assertMainMenuOpened(hnw);
    }
}

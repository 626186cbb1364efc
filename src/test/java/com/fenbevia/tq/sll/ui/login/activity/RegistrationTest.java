/*
 * Walks registration from the entry chooser through its steps. On each screen it first taps on
 * with a field missing to see the toast, then fills the screen. A woman goes from phone and code,
 * to avatar and body data, to marriage and job, and each step's data is read back from the stub
 * store, including the uploaded avatar's size. A man's third step also asks for income and leads
 * to the paid activation screen. The guest-mode gender screen is checked to hand its shown choice
 * on to step one, and the preferences carry the user id and gender between steps.
 */
package com.fenbevia.tq.sll.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenbevia.tq.sll.AppRunner;
import com.fenbevia.tq.sll.R;
import com.fenbevia.tq.sll.ui.login.dialog.RegisterGenderDialog;
import com.fenbevia.tq.sll.ui.video.activity.RegisterVideoActivity;
import com.fenbevia.tq.sll.utils.http.ReplacementServer;
import com.fenbevia.tq.sll.ui.login.utils.LoginGenderUtils;
import com.fenbevia.tq.sll.utils.picker.UserPickerData;
import com.fenbevia.tq.sll.utils.sp.SpGet;
import com.fenbevia.tq.sll.utils.sp.SpPut;
import com.fenbevia.tq.sll.utils.tool.Gallery;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** Registration step by step, from the entry chooser, with each step's checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationTest {

    @Rule
    public final ReplacementServer api = new ReplacementServer();

    /**
     * Types into a view that the caller knows is an EditText.
     */
    private static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    @Test
    public void aWomanRegistersWithAnUploadedAvatarAndGoesOnToTheVideoStep() throws Exception {
        HomeSelectActivity chooser = Robolectric.buildActivity(HomeSelectActivity.class).setup().get();
        chooser.findViewById(R.id.registerBtn).performClick();
        // A one-slot array, so the lambda can keep the dialog it finds.
        RegisterGenderDialog[] gender = {null};
        AppRunner.runUntil(() -> {
            for (Fragment fragment : chooser.getSupportFragmentManager().getFragments()) {
                // Keeps the last RegisterGenderDialog among the fragments; the wait ends once that
                // dialog has a view to tap in.
                gender[0] = fragment instanceof RegisterGenderDialog ? (RegisterGenderDialog) fragment : gender[0];
            }
            return gender[0] != null && gender[0].getView() != null;
        });
        // ladyBtn sets gender 2, which is read back from the preferences after step 1.
        gender[0].requireView().findViewById(R.id.ladyBtn).performClick();
        gender[0].requireView().findViewById(R.id.nextBtn).performClick();

        // Step 1: phone, SMS code and password.
        RegisterOneActivity one = AppRunner.startNext(RegisterOneActivity.class);
        one.findViewById(R.id.nextBtn).performClick();
        // Tapping next before any code has been sent is refused.
        assertTrue(AppRunner.toastShown("请发送验证码"));
        type(one.findViewById(R.id.inputNumber), "13700000001");
        TextView codeBtn = one.findViewById(R.id.codeBtn);
        codeBtn.performClick();
        // The code button turns disabled once the request is sent; the code itself is read from
        // the store.
        assertTrue(AppRunner.runUntil(() -> !codeBtn.isEnabled()));
        type(one.findViewById(R.id.inputCode), api.server.store().smsCode("13700000001"));
        type(one.findViewById(R.id.inputPas), "pass1234");
        AppRunner.tapAgain(one.findViewById(R.id.nextBtn));

        // Step 2: the avatar, picked, compressed and uploaded; nickname and body data.
        RegisterTwoActivity two = AppRunner.startNext(RegisterTwoActivity.class);
        // Step 1 leaves the new user's id and gender in the preferences.
        String id = SpGet.INSTANCE.getUserId();
        assertEquals("2", SpGet.INSTANCE.getGender());
        two.findViewById(R.id.nextBtn).performClick();
        assertTrue(AppRunner.toastShown("请选择头像"));
        Gallery.photo("older.jpg", 300, 300, 0xFF00AA00);
        Gallery.photo("portrait.jpg", 3000, 2000, 0xFFCC3366);
        // Index 0 picks portrait.jpg, as the avatar size checked at step 3 shows.
        Gallery.pick(two, two.findViewById(R.id.userPic), 0);
        AppRunner.tapAgain(two.findViewById(R.id.nextBtn));
        assertTrue(AppRunner.toastShown("请选择昵称"));
        type(two.findViewById(R.id.inputName), "小红");
        ((SeekBar) two.findViewById(R.id.ageSeekBar)).setProgress(26);
        ((SeekBar) two.findViewById(R.id.heightSeekBar)).setProgress(165);
        // The age label follows the seek bar's progress directly, with no offset.
        assertEquals("26岁", ((TextView) two.findViewById(R.id.ageTextView)).getText().toString());
        AppRunner.tapAgain(two.findViewById(R.id.nextBtn));

        // Step 3: marriage and job (no income for women).
        RegisterThreeActivity three = AppRunner.startNext(RegisterThreeActivity.class);
        JsonObject user = api.server.store().user(id);
        assertEquals("小红", user.get("nick").getAsString());
        assertEquals("26", user.get("age").getAsString());
        assertEquals("165", user.get("height").getAsString());
        // Weight is never touched, so 50 is what the screen sends when it is left alone.
        assertEquals("50", user.get("weight").getAsString());
        String key = user.get("pic").getAsString();
        // The avatar is stored under user/url/ with a numeric file name.
        assertTrue(key, key.matches("user/url/\\d+\\.jpg"));
        byte[] uploaded = api.server.store().file(key);
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The 3000×2000 portrait comes back as 750×500: each side is reduced to a quarter, keeping
        // the 3:2 shape.
        assertEquals(750, avatar.getWidth());
        assertEquals(500, avatar.getHeight());
        // A woman's step 3 hides income.
        assertEquals(View.GONE, three.findViewById(R.id.incomeLayout).getVisibility());
        three.findViewById(R.id.nextBtn).performClick();
        assertTrue(AppRunner.toastShown("请选择婚恋状态"));
        three.findViewById(R.id.marriageLayout).performClick();
        // Option 0 is stored as wedding 1, so marriage values are the option index plus one; in
        // the man's test, option 1 becomes 2.
        AppRunner.pickOption(0);
        three.findViewById(R.id.jobLayout).performClick();
        RegisterJobActivity jobs = AppRunner.startNext(RegisterJobActivity.class);
        RecyclerView jobList = jobs.findViewById(R.id.recyclerView);
        // Tapping a job sets jobText on step 3 and closes the job list.
        jobList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(jobs.isFinishing());
        String job = ((TextView) three.findViewById(R.id.jobText)).getText().toString();
        AppRunner.tapAgain(three.findViewById(R.id.nextBtn));

        assertEquals(RegisterVideoActivity.class.getName(), AppRunner.nextStartedScreen());
        user = api.server.store().user(id);
        assertEquals("1", user.get("wedding").getAsString());
        assertEquals(job, user.get("vocation").getAsString());
        // After step 3 the server holds register_step 2, and the app moves on to the video step.
        assertEquals("2", user.get("register_step").getAsString());
    }

    @Test
    public void theGenderScreenOfGuestModeHandsTheShownChoiceToStepOne() throws Exception {
        // A choice left from an earlier visit, while the screen shows its default, 男.
        LoginGenderUtils.INSTANCE.setRegisterGender("2");
        // The stored 2 is not shown: the screen opens with 男 checked.
        RegisterGenderActivity gender = Robolectric.buildActivity(RegisterGenderActivity.class).setup().get();
        assertTrue(((RadioButton) gender.findViewById(R.id.manBtn)).isChecked());
        gender.findViewById(R.id.nextBtn).performClick();
        AppRunner.startNext(RegisterOneActivity.class);
        // Next writes the shown choice, 1, over the stored 2.
        assertEquals("1", LoginGenderUtils.INSTANCE.getRisterGender());

        gender.findViewById(R.id.womenBtn).performClick();
        // Tapping 女 updates the stored choice at once, without pressing next.
        assertEquals("2", LoginGenderUtils.INSTANCE.getRisterGender());
    }

    @Test
    public void aMansThirdStepAlsoAsksTheIncomeAndGoesOnToThePaidActivation() throws Exception {
        // A man with last argument 1 is placed directly on step 3, with his id and gender put in
        // the preferences as step 1 would have done.
        String id = api.server.store().addUser("13700000002", "pw", "1", 1);
        SpPut.INSTANCE.putUserId(id);
        SpPut.INSTANCE.putGender("1");
        RegisterThreeActivity three = Robolectric.buildActivity(RegisterThreeActivity.class).setup().get();
        assertEquals(View.VISIBLE, three.findViewById(R.id.incomeLayout).getVisibility());

        three.findViewById(R.id.nextBtn).performClick();
        // For a man, the income check comes before the marriage check.
        assertTrue(AppRunner.toastShown("请选择年收入"));
        three.findViewById(R.id.incomeLayout).performClick();
        AppRunner.pickOption(2);
        AppRunner.tapAgain(three.findViewById(R.id.nextBtn));
        assertTrue(AppRunner.toastShown("请选择婚恋状态"));
        three.findViewById(R.id.marriageLayout).performClick();
        AppRunner.pickOption(1);
        AppRunner.tapAgain(three.findViewById(R.id.nextBtn));

        assertEquals(ManJobActivity.class.getName(), AppRunner.nextStartedScreen());
        JsonObject user = api.server.store().user(id);
        // Income is stored as the text of the picked entry from the income list.
        assertEquals(UserPickerData.INSTANCE.getIncomeList().get(2), user.get("income").getAsString());
        assertEquals("2", user.get("wedding").getAsString());
    }
}

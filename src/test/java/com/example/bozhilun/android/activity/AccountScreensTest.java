/*
 * Drives the help centre, the BMI calculator, the personal profile page and the nickname editor.
 * The tests tap views and read what each screen shows or starts. The shared click helper performs
 * a tap, drains the main looper and hands back the intent the tap started. The profile test chains
 * pickers, a date dialog, the nickname editor's result and an avatar document result. It then
 * builds a second profile page to prove that everything was written to shared preferences and read
 * back.
 */
package com.example.bozhilun.android.activity;

import static com.aigestudio.wheelpicker.widgets.PickerPlay.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.wylactivity.SetAppAutoStartActivity;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.view.ShowPermissDialogView;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Returns null when the tap started nothing; getNextStartedActivity also removes the intent it
     * returns, so each started screen is seen by one call only.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Click handlers may post their work, so the looper is drained before asking what was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void helpCenterRowsOpenTheirPagesAndBackFinishes() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertEquals(help.getString(R.string.string_help_center), ((TextView) help.findViewById(R.id.commentB30TitleTv)).getText().toString());
        assertEquals(SearchExplainActivity.class.getName(), click(help, R.id.helpTv1).getComponent().getClassName());
        assertEquals(MessageHelpActivity.class.getName(), click(help, R.id.helpTv2).getComponent().getClassName());
        assertEquals(ShowPermissDialogView.class.getName(), click(help, R.id.helpTv3).getComponent().getClassName());
        assertEquals(SupportDeviceActivity.class.getName(), click(help, R.id.helpTv4).getComponent().getClassName());
        assertEquals(SetAppAutoStartActivity.class.getName(), click(help, R.id.helpTv5).getComponent().getClassName());
        // The back image's tap should finish the activity rather than start one, so its returned
        // intent is ignored.
        click(help, R.id.commentB30BackImg);
        assertTrue(help.isFinishing());
    }

    @Test
    public void bmiIsComputedFromHeightAndWeight() {
        ComputeBMIActivity bmi = Robolectric.buildActivity(ComputeBMIActivity.class).setup().get();
        ((EditText) bmi.findViewById(R.id.bmiHeightEdit)).setText("170");
        ((EditText) bmi.findViewById(R.id.bmiWeightEdit)).setText("65");
        // Worked example: 65 / (1.70 × 1.70) ≈ 22.49, which the screen is expected to show with
        // one decimal as 22.5.
        click(bmi, R.id.computeBmiBtn);
        assertEquals("22.5", ((TextView) bmi.findViewById(R.id.computeBmiResult)).getText().toString());
    }

    @Test
    public void personalRowsPickSexHeightWeightBirthdayIntoTheProfileTheSyncsSendAndAnAvatarAndShowThemOnReopen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Seeds the stored profile before the page is built, so its rows start from these values;
        // the height row is checked against this seed.
        SharedPreferencesUtils.saveObject(app, UserInfoBean.PROFILE_KEY,
                "{\"userid\":\"7\",\"sex\":\"M\",\"birthday\":\"1990-01-01\",\"height\":\"170 cm\",\"weight\":\"60 kg\"}");
        MyPersonalActivity personal = Robolectric.buildActivity(MyPersonalActivity.class).setup().get();
        assertEquals("170 cm", ((TextView) personal.findViewById(R.id.height_tv)).getText().toString());
        click(personal, R.id.sex_relayout);
        // pick selects the given entry in the wheel picker that the row's tap opened.
        pick(personal.getString(R.string.string_female));
        click(personal, R.id.height_relayout);
        pick("182");
        click(personal, R.id.weight_relayout);
        pick("75");
        click(personal, R.id.birthday_relayout);
        // The birthday row opens a dialog whose content holds a DatePicker at child 0 and its
        // confirm button at child 1.
        ViewGroup date = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) date.getChildAt(0)).updateDate(1988, 4, 20);
        date.getChildAt(1).performClick();
        Intent nickname = click(personal, R.id.nickname_relayout_personal);
        assertEquals(ModifyNickNameActivity.class.getName(), nickname.getComponent().getClassName());
        ModifyNickNameActivity editor = Robolectric.buildActivity(ModifyNickNameActivity.class, nickname).setup().get();
        EditText name = editor.findViewById(R.id.code_et_nickname);
        name.setText("Robin");
        // The done action on the keyboard is what saves the name and closes the editor, as the
        // finishing check below shows.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(editor.isFinishing());
        // Robolectric does not deliver results between activities, so the editor's result code and
        // intent are handed back to the profile page by hand.
        shadowOf(personal).receiveResult(nickname, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Intent pickAvatar = click(personal, R.id.personal_avatar_relayout);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pickAvatar.getAction());
        // A drawable of the app's own package serves as the picked picture, so the URI resolves
        // inside the test.
        Uri picture = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.drawable.w5_placeholder);
        shadowOf(personal).receiveResult(pickAvatar, Activity.RESULT_OK, new Intent().setData(picture));

        // A fresh page has only shared preferences to go on, so each assertion below proves a
        // value was persisted, not just shown.
        MyPersonalActivity again = Robolectric.buildActivity(MyPersonalActivity.class).setup().get();
        assertEquals(again.getString(R.string.string_female), ((TextView) again.findViewById(R.id.sex_tv)).getText().toString());
        assertEquals("182 cm", ((TextView) again.findViewById(R.id.height_tv)).getText().toString());
        assertEquals("75 kg", ((TextView) again.findViewById(R.id.weight_tv)).getText().toString());
        assertEquals("1988-05-20", ((TextView) again.findViewById(R.id.birthday_tv)).getText().toString());
        assertEquals("Robin", ((TextView) again.findViewById(R.id.nickname_tv)).getText().toString());
        // An editor opened without the profile's intent still shows Robin, so the nickname is read
        // from storage too.
        assertEquals("Robin", ((EditText) Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get()
                .findViewById(R.id.code_et_nickname)).getText().toString());
        // ImageView keeps the URI it was given in its private mUri field, which is read by
        // reflection to compare with the picked picture.
        assertEquals(picture, ReflectionHelpers.getField(again.findViewById(R.id.mine_logo_iv_personal), "mUri"));
        // The synced copy under saveuserinfodata must keep the seeded userid and carry the new sex
        // as F.
        JSONObject synced = new JSONObject((String) SharedPreferencesUtils.readObject(app, "saveuserinfodata"));
        assertEquals("7", synced.getString("userid"));
        assertEquals("F", synced.getString("sex"));
    }

    @Test
    public void personalPageWithoutAStoredProfileShowsNoDataAndStartsOne() throws Exception {
        MyPersonalActivity personal = Robolectric.buildActivity(MyPersonalActivity.class).setup().get();
        // With nothing stored, the sex row shows the nodata string while the weight row is left
        // empty.
        assertEquals(personal.getString(R.string.nodata), ((TextView) personal.findViewById(R.id.sex_tv)).getText().toString());
        assertEquals("", ((TextView) personal.findViewById(R.id.weight_tv)).getText().toString());
        click(personal, R.id.weight_relayout);
        pick("58");
        assertEquals("58 kg", ((TextView) personal.findViewById(R.id.weight_tv)).getText().toString());
        // Picking a weight with no stored profile starts a new one that holds only that field.
        assertEquals("{\"weight\":\"58 kg\"}", SharedPreferencesUtils.readObject(personal, UserInfoBean.PROFILE_KEY));
    }
}

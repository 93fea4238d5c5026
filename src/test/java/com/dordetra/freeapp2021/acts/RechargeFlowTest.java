/*
 * Walks the mobile recharge flow: RechargeActivity looks up a phone number and opens
 * ChoosePackageActivity with the result, where a package is picked, confirmed with a checkbox and
 * paid in coins. lookUp drives the first screen, waits for the intent it starts and builds the
 * package screen from it, laid out so its list has child views. One test covers an operator
 * detected from the number and a purchase, the other a number with no detected operator, where the
 * operator is picked from a spinner.
 */
package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeFlowTest extends WithServer {

    /** Enters the number on the recharge screen and opens the package screen it leads to. */
    /** A number of the user's country (VN) is looked up. */
    static ChoosePackageActivity lookUp(String number) throws Exception {
        // With country "VN" the number gets the "+84" prefix checked below.
        account().edit().putString("country", "VN").commit();
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        // The first click, with an empty field, must only raise the missing-number toast.
        recharge.continueView.performClick();
        assertEquals(recharge.getString(R.string.you_didn_t_enter_phone_number), ShadowToast.getTextOfLatestToast());
        recharge.phoneInput.setText(number);
        recharge.continueView.performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands each intent out once, so the first one found is kept in the
        // array and the || stops further reads; an array is used because the lambda cannot assign
        // a local variable.
        Async.until(() -> next[0] != null || (next[0] = shadowOf(recharge).getNextStartedActivity()) != null);
        assertEquals("+84" + number, next[0].getStringExtra("number"));
        ChoosePackageActivity choose = Robolectric.buildActivity(ChoosePackageActivity.class, next[0]).setup().get();
        // Measuring and laying out makes the package list create the child views that tapPackage
        // clicks.
        choose.customRecyclerView.measure(0, 0);
        choose.customRecyclerView.layout(0, 0, 600, 1200);
        return choose;
    }

    static void tapPackage(ChoosePackageActivity choose, int position) {
        choose.customRecyclerView.getChildAt(position).performClick();
    }

    @Test
    public void detectedOperatorPackageIsBoughtWithCoins() throws Exception {
        signIn("recharge-1");
        // 800 coins pay for package 0, which costs 500 and leaves 300, while tapping package 1
        // raises the low-balance toast.
        earn(800);
        ChoosePackageActivity choose = lookUp("961234567");
        assertEquals("Viettel", choose.txtOperatorName.getText().toString());
        assertEquals(3, choose.customAdapter.getItemCount());
        // the lookup result, with its country and operators, is Serializable as it declares
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(choose.lookNumber);

        // Submitting with nothing chosen is refused before any other check.
        choose.btnSubmit.performClick();
        assertEquals(choose.getString(R.string.str_not_choose_package), ShadowToast.getTextOfLatestToast());
        tapPackage(choose, 1);
        assertEquals(choose.getString(R.string.withdraw_error_balance_low), ShadowToast.getTextOfLatestToast());
        tapPackage(choose, 0);
        // The confirm checkbox appears only once an affordable package is chosen, and its text
        // repeats amount, operator and full number.
        assertEquals(View.VISIBLE, choose.customCheckBox.getVisibility());
        assertEquals("I want to send a 10,000 VND refill for Viettel to the number +84961234567", choose.customCheckBox.getText().toString());
        // An unchecked confirmation still blocks the purchase.
        choose.btnSubmit.performClick();
        assertEquals(choose.getString(R.string.str_not_confirm), ShadowToast.getTextOfLatestToast());

        choose.customCheckBox.setChecked(true);
        choose.btnSubmit.performClick();
        // 800 - 500 = 300 once the server has accepted the purchase.
        Async.until(() -> "300".equals(account().getString("balance", null)));
        assertEquals("Your payment is pending", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void undetectedOperatorIsChosenFromTheAlternatives() throws Exception {
        signIn("recharge-2");
        // This number yields no operator, so the not-detected area shows and the spinner starts on
        // its first operator.
        ChoosePackageActivity choose = lookUp("123456789");
        assertEquals(View.VISIBLE, choose.rlNotDetect.getVisibility());
        assertEquals("Viettel", ((android.widget.TextView) choose.spinnerOperator.getSelectedView()).getText().toString());
        choose.spinnerOperator.setSelection(1);
        // Idling runs the selection callback, after which the operator name, slug and package list
        // change in the background, hence the wait.
        shadowOf(Looper.getMainLooper()).idle();
        Async.until(() -> "Vinaphone".contentEquals(choose.txtOperatorName.getText()));
        assertEquals("vinaphone-vietnam", choose.mOperatorSlug);
        assertEquals(2, choose.customAdapter.getItemCount());
    }
}

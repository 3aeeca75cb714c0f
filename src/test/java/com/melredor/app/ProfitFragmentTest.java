/*
 * Checks that a ProfitFragment made from an order-statistics report fills its four text views with
 * the self and agent order counts and commissions. It also checks that the first count still shows
 * after the host activity is recreated. The fragment is added to a bare Robolectric
 * FragmentActivity under android.R.id.content.
 */
package com.melredor.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melredor.app.bean.Report;
import com.melredor.app.fragment.ProfitFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** ProfitFragment shows a report's order counts and commissions. */
@RunWith(RobolectricTestRunner.class)
public class ProfitFragmentTest {
    @Test
    public void showsTheFourFigures() {
        Report.OrderStatisticsListBean report = new Report.OrderStatisticsListBean();
        report.setSelfOrderNum(3);
        report.setAgentOrderNum(7);
        report.setSelfCommission(12.5);
        // The whole number 40 is passed as a commission and is expected back as "40.0" below, so
        // the view must show the double's own text rather than "40".
        report.setAgentCommission(40);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        ProfitFragment fragment = ProfitFragment.Companion.newInstance(report);
        // commitNow runs the transaction at once, so the fragment's views exist when the asserts
        // below look them up. A plain commit would leave the views pending on the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("3", ((TextView) activity.findViewById(R.id.orderText)).getText().toString());
        assertEquals("7", ((TextView) activity.findViewById(R.id.agentOrderText)).getText().toString());
        assertEquals("12.5", ((TextView) activity.findViewById(R.id.commissionText)).getText().toString());
        assertEquals("40.0", ((TextView) activity.findViewById(R.id.agentCommissionText)).getText().toString());

        // The system builds the fragment again after a rotation.
        host.recreate();
        // host.get() now returns the new activity. This passes only if the fragment the system
        // restores still finds its report without newInstance being called again.
        assertEquals("3", ((TextView) host.get().findViewById(R.id.orderText)).getText().toString());
    }
}

package com.altabex.smarthome.device2;

import static com.altabex.smarthome.device2.Screens.CURTAIN;
import static com.altabex.smarthome.device2.Screens.add;
import static com.altabex.smarthome.device2.Screens.background;
import static com.altabex.smarthome.device2.Screens.icon;
import static com.altabex.smarthome.device2.Screens.open;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SeekBar;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.detail.newversion.CurtainMotorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.CurtainNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DryingRackActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Curtains and the drying rack: each button's command reaches the stand-in; the screen follows reports. */
@RunWith(RobolectricTestRunner.class)
public class CurtainRackTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    /**
     * Clicks the view with this id, then waits until property on endpoint "1" of device equals
     * value exactly. Each step below therefore finishes before the next click.
     */
    private void click(android.app.Activity a, int id, String property, String value, long device) {
        a.findViewById(id).performClick();
        TestSupport.waitFor(property + "=" + value, () -> value.equals(server.deviceState(device, "1", property)));
    }

    @Test
    public void curtainOpensStopsAndCloses() {
        // CURTAIN is a seeded homeDeviceId, so no device is added here.
        CurtainNewActivity a = open(CurtainNewActivity.class, CURTAIN);
        TestSupport.waitFor("the curtain's controls", () -> a.findViewById(R.id.rl_root).getVisibility() == View.VISIBLE);
        // Only the first set of controls is expected for this curtain; the second bottom row stays
        // hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_bottom_2).getVisibility());

        // Open, stop and close are expected to send switch status "01", "02" and "00" in turn.
        click(a, R.id.img_open1, "switch_status", "01", CURTAIN);
        click(a, R.id.img_stop1, "switch_status", "02", CURTAIN);
        click(a, R.id.img_close1, "switch_status", "00", CURTAIN);
    }

    @Test
    public void curtainMotorGoesToPosition() {
        long motor = add(server, "{deviceType:'CURTAIN_MOTOR',deviceNick:'开合帘',functions:[{identifier:'switch_status',value:'00'},{identifier:'location',value:'1'}]}");
        CurtainMotorActivity a = open(CurtainMotorActivity.class, motor);
        TestSupport.waitFor("the motor's controls", () -> a.findViewById(R.id.rl_root).getVisibility() == View.VISIBLE);
        SeekBar bar = a.findViewById(R.id.seekbar);
        // The seek listener callbacks are called directly around setProgress because no touch is
        // dispatched. The position is expected to be sent once tracking stops.
        a.onStartTrackingTouch(bar);
        bar.setProgress(127);
        a.onStopTrackingTouch(bar);
        TestSupport.waitFor("the position", () -> "127".equals(server.deviceState(motor, "1", "location")));
    }

    @Test
    public void rackMovesAndTogglesFromReports() throws Exception {
        // Switch status "02" is seeded, which the screen shows with the black pause icon.
        long rack = add(server, "{deviceType:'CLOTHES_DRYER',deviceNick:'晾衣架',functions:[{identifier:'switch_status',value:'02'},"
                + "{identifier:'lighting',value:'00'},{identifier:'disinfection',value:'00'},{identifier:'air_drying',value:'00'},{identifier:'oven_drying',value:'00'}]}");
        Screens.listen();
        DryingRackActivity a = open(DryingRackActivity.class, rack);
        TestSupport.waitFor("pause highlighted", () -> icon(a.findViewById(R.id.iv_pause)) == R.drawable.dev_control_btn_pause_black);

        click(a, R.id.rl_btn_down, "switch_status", "01", rack);
        // Checked right after the state wait with no report, so the down icon must change from the
        // click itself.
        assertEquals(R.drawable.dev_control_btn_down_black, icon(a.findViewById(R.id.iv_down)));
        click(a, R.id.rl_btn_light, "lighting", "01", rack);
        click(a, R.id.rl_btn_fire_dry, "oven_drying", "01", rack);

        Screens.report(Screens.device(rack));
        TestSupport.waitFor("the light and drying shown on", () -> icon(a.findViewById(R.id.iv_light)) == R.drawable.dev_icon_light_white
                && background(a.findViewById(R.id.rl_btn_fire_dry)) == R.drawable.circle_blue_filling_yes);
        // A second light click must send "00", so the screen must have taken the reported on
        // state.
        click(a, R.id.rl_btn_light, "lighting", "00", rack);
    }

    @Test
    public void rackCommandWithServerDownShowsFailure() {
        long rack = add(server, "{deviceType:'CLOTHES_DRYER',deviceNick:'晾衣架',functions:[{identifier:'switch_status',value:'02'}]}");
        DryingRackActivity a = open(DryingRackActivity.class, rack);
        TestSupport.waitFor("pause highlighted", () -> icon(a.findViewById(R.id.iv_pause)) == R.drawable.dev_control_btn_pause_black);
        // With the server stopped, the up command cannot succeed, and the operate_failure text
        // must appear as a toast.
        server.stop();
        a.findViewById(R.id.rl_btn_up).performClick();
        TestSupport.waitFor("the failure toast", () -> a.getString(R.string.operate_failure).equals(TestSupport.lastToast()));
    }
}

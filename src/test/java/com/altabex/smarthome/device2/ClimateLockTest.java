package com.altabex.smarthome.device2;

import static com.altabex.smarthome.device2.Screens.add;
import static com.altabex.smarthome.device2.Screens.background;
import static com.altabex.smarthome.device2.Screens.icon;
import static com.altabex.smarthome.device2.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.detail.newversion.AirConditionGatewayActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DoorLockNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.MechanicalValveActivity;
import com.altabex.smarthome.activity.device.detail.newversion.NewWindPanelActivity;
import com.altabex.smarthome.activity.device.detail.newversion.TemperatureControlActivity;
import com.altabex.smarthome.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/** Thermostat, air-condition gateway, fresh-air panel, door lock and valves. */
@RunWith(RobolectricTestRunner.class)
public class ClimateLockTest {
    /**
     * Created anew in setUp for each test and stopped in tearDown; waitState and the assertions
     * read device state from it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
    }

    /**
     * Screens are destroyed before the server stops. closeAll also empties the shared list of
     * opened controllers and disconnects MQTT, so no screen or connection carries over into the
     * next test.
     */
    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    private void waitState(long device, String property, String value) {
        TestSupport.waitFor(property + "=" + value, () -> value.equals(server.deviceState(device, "1", property)));
    }

    @Test
    public void thermostatTakesModeFanAndSetPoint() throws Exception {
        // Wind type "03" is seeded so the screen starts in refrigeration. The 26.0℃ set point lies
        // inside the 16 to 30 range given by dataMin and dataMax.
        long t = add(server, "{deviceType:'THERMOSTAT',deviceNick:'温控器',functions:[{identifier:'thermostat_wind_speed',value:'01'},"
                + "{identifier:'thermostat_wind_type',value:'03'},{identifier:'temperature',value:'26.0℃',data:{dataMin:16,dataMax:30}}]}");
        // Connected before the screen opens, so reports published later reach it.
        Screens.listen();
        TemperatureControlActivity a = open(TemperatureControlActivity.class, t);
        TextView setPoint = a.findViewById(R.id.tv_temperature);
        TestSupport.waitFor("the set point", () -> "26.0".equals(setPoint.getText().toString()));
        // icon gives the resource id the ImageView's drawable was built from, or 0 when it has
        // none.
        assertEquals(R.drawable.icon_refrigeration_checked, icon(a.findViewById(R.id.img_module_refrigeration)));

        // Heating is expected to send wind type "04", and the high fan button speed "03"; each is
        // awaited before the next click.
        a.findViewById(R.id.img_module_heating).performClick();
        waitState(t, "thermostat_wind_type", "04");
        a.findViewById(R.id.tv_anemograph_high).performClick();
        waitState(t, "thermostat_wind_speed", "03");
        Screens.report(Screens.device(t));
        TestSupport.waitFor("heating and high speed shown", () -> icon(a.findViewById(R.id.img_module_heating)) == R.drawable.icon_heating_checked
                && background(a.findViewById(R.id.tv_anemograph_high)) == R.drawable.bg_xfmb_item);

        SeekBar bar = a.findViewById(R.id.sb_temperature);
        // Both events share one timestamp and land at three quarters of the bar's width and half
        // its height, giving a press and release in place rather than a drag.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() * 0.75f, bar.getHeight() / 2f, 0));
        }
        String shown = (bar.getProgress() + 32) / 2f + "";
        waitState(t, "temperature", shown + "℃");
        // Reports of earlier controls may still redraw the screen; the set point's own report comes last.
        TestSupport.waitFor("the set point shown from its report", () -> (shown + "℃").equals(
                Screens.fn(ReflectionHelpers.getField(a, "deviceVO"), "temperature").value) && shown.equals(setPoint.getText().toString()));
    }

    @Test
    public void airConditionGatewayControlsEachUnit() throws Exception {
        // One unit, a1, is listed. Each controller value is a JSON array string of entries keyed
        // by device_name "00", and the seeded 26℃ is expected to show as "26".
        long gw = add(server, "{deviceType:'AIR_GATEWAY',deviceNick:'空调网关',airDeviceList:[{airId:'a1',airName:'客厅空调'}],functions:["
                + "{identifier:'air_conditioning_controller_switch',value:\"[{device_name:'00',attribute_value:'01'}]\"},"
                + "{identifier:'air_conditioning_controller_mode',value:\"[{device_name:'00',attribute_value:'03'}]\"},"
                + "{identifier:'air_conditioning_controller_temperature',value:\"[{device_name:'00',attribute_value:'26℃'}]\"}]}");
        Screens.listen();
        AirConditionGatewayActivity a = open(AirConditionGatewayActivity.class, gw);
        RecyclerView list = a.findViewById(R.id.recycle);
        TestSupport.waitFor("the unit's row", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The expected count is the air_counts string with every "s" replaced by "1", for the
        // single unit in airDeviceList.
        assertEquals(a.getString(R.string.air_counts).replace("s", "1"), ((TextView) a.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("客厅空调", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("26", ((TextView) row.findViewById(R.id.tv_temp_num_show)).getText().toString());

        // Adding one degree to 26 must send "27" with no unit. The array is compared as exact JSON
        // text with quoted keys.
        row.findViewById(R.id.rl_add).performClick();
        waitState(gw, "air_conditioning_controller_temperature", "[{\"device_name\":\"00\",\"attribute_value\":\"27\"}]");
        row.findViewById(R.id.iv_mode).performClick();
        // getLatestDialog returns the mode picker just opened by iv_mode. rl_two is expected to
        // send mode "04", which the later report must show as the heating string.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_two).performClick();
        waitState(gw, "air_conditioning_controller_mode", "[{\"device_name\":\"00\",\"attribute_value\":\"04\"}]");
        Screens.report(Screens.device(gw));
        TestSupport.waitFor("heating shown", () -> a.getString(R.string.heating)
                .equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_mode)).getText().toString()));

        list.getChildAt(0).findViewById(R.id.iv_name_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_input)).setText("主卧空调");
        rename.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("the new name", () -> "主卧空调".equals(Screens.device(gw).airDeviceList.get(0).airName));
    }

    @Test
    public void freshAirPanelChangesSpeed() {
        // Speed "01" is seeded so the low button starts checked.
        long p = add(server, "{deviceType:'NEW_WIND_PANEL',deviceNick:'新风',functions:[{identifier:'new_wind_speed',value:'01'}]}");
        NewWindPanelActivity a = open(NewWindPanelActivity.class, p);
        TestSupport.waitFor("low checked", () -> ((RadioButton) a.findViewById(R.id.rb_low)).isChecked());
        a.findViewById(R.id.rb_high).performClick();
        waitState(p, "new_wind_speed", "03");
        // Once the control is done (event 10103), the next speed is sent too.
        TestSupport.waitFor("high taken as shown", () -> (int) ReflectionHelpers.getField(a, "oldId") == R.id.rb_high);
        TestSupport.click(a.findViewById(R.id.rb_low));
        waitState(p, "new_wind_speed", "01");
    }

    @Test
    public void doorOpensOnlyWithItsPassword() {
        // The open function starts at "00", the value a rejected attempt must leave unchanged.
        long lock = add(server, "{deviceType:'DOOR_LOCK',deviceNick:'门锁',functions:[{identifier:'open',value:'00'},{identifier:'percentage_of_battery_power',value:'80'}]}");
        DoorLockNewActivity a = open(DoorLockNewActivity.class, lock);
        View open = a.findViewById(R.id.btn_open);
        TestSupport.waitFor("the open button", () -> open.getVisibility() == View.VISIBLE);

        // The dialog from this first click is kept and reused for the second attempt below,
        // instead of fetching the latest dialog again.
        open.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_password)).setText("654321");
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("the wrong password message", () -> "密码错误".equals(TestSupport.lastToast()));
        assertEquals("00", server.deviceState(lock, "1", "open"));

        open.performClick();
        ((EditText) dialog.findViewById(R.id.edit_password)).setText("123456");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A correct password is expected to write an object with open_state "01" and the password
        // as the app encodes it, compared as exact JSON text. The dialog must then be closed.
        waitState(lock, "open", "{\"open_state\":\"01\",\"password\":\"010203040506\"}");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gasValveCloses() {
        // Seeding switch status "01" means the close button must change it to "00".
        long valve = add(server, "{deviceType:'GAS_VALVE',deviceNick:'燃气阀',functions:[{identifier:'switch_status',value:'01'}]}");
        MechanicalValveActivity a = open(MechanicalValveActivity.class, valve);
        TestSupport.waitFor("the gas valve picture", () -> icon(a.findViewById(R.id.dev_img)) == R.drawable.dev_pic_gas_valve);
        a.findViewById(R.id.tv_close).performClick();
        waitState(valve, "switch_status", "00");
        TestSupport.waitFor("the success toast", () -> a.getString(R.string.request_success).equals(TestSupport.lastToast()));
    }
}

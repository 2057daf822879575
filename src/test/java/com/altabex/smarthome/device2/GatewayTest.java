package com.altabex.smarthome.device2;

import static com.altabex.smarthome.device2.Screens.GATEWAY;
import static com.altabex.smarthome.device2.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.AddDeviceActivity;
import com.altabex.smarthome.activity.device.detail.GatewayActivity;
import com.altabex.smarthome.activity.scene.SelectSceneTypeActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.fragment.device.GatewayScenesFragment;
import com.altabex.smarthome.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway screen: its scenes run, and the bottom button adds a device or a scene. */
@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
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

    @Test
    public void gatewayRunsItsScenesAndAddsDevicesAndScenes() {
        // Read before opening so the scene can carry the gateway's homeId and deviceId.
        DeviceVO gw = Screens.device(GATEWAY);
        SceneListBean scene = new SceneListBean();
        scene.sceneName = "网关场景";
        scene.sceneType = "3";
        scene.homeId = gw.homeId;
        scene.deviceId = gw.deviceId;
        // blockingFirst waits for creation to return, so the scene exists before the screen loads
        // its list.
        App.getApiService().createScene(scene).blockingFirst();

        GatewayActivity a = open(GatewayActivity.class, GATEWAY);
        TextView bottom = a.findViewById(R.id.btn_bottom);
        bottom.performClick();
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals(a.getString(R.string.add_scene), bottom.getText().toString());
        TestSupport.waitFor("the gateway's scene", () -> TestSupport.texts(a).contains("网关场景"));
        RecyclerView scenes = null;
        // Finds the scenes page's list among the attached fragments. If none is a
        // GatewayScenesFragment, scenes stays null and the click below throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GatewayScenesFragment) scenes = f.getView().findViewById(R.id.rcl);
        }
        scenes.getChildAt(0).findViewById(R.id.tv_execute).performClick();
        TestSupport.waitFor("the scene run", () -> a.getString(R.string.operate_successfully).equals(TestSupport.lastToast()));

        bottom.performClick();
        Intent create = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectSceneTypeActivity.class.getName(), create.getComponent().getClassName());
        // The creation intent must mark a device scene with "2" and carry this gateway as
        // device_vo.
        assertEquals("2", create.getStringExtra("extra_scene_device_scene"));
        assertEquals(gw.deviceId, ((DeviceVO) create.getSerializableExtra("device_vo")).deviceId);
    }
}

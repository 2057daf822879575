// Stand-in for the vendored device SDK's IAlarmManager (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.interfs;

import com.pelrerex.sdk.core.nox.domain.BleNoxAlarmInfo;
import com.pelrerex.sdk.manager.CallbackData;

import java.util.List;

public interface IAlarmManager {
    /**
     * Ids come from the CALLBACK_TYPE_ALARM counter in declaration order.
     */
    public final static short METHOD_ALARM_GET = CallbackData.CALLBACK_TYPE_ALARM++;
    public final static short METHOD_ALARM_UPDATE = CallbackData.CALLBACK_TYPE_ALARM++;
    public final static short METHOD_ALARM_DELETE = CallbackData.CALLBACK_TYPE_ALARM++;
    public final static short METHOD_ALARM_START = CallbackData.CALLBACK_TYPE_ALARM++;
    public final static short METHOD_ALARM_STOP = CallbackData.CALLBACK_TYPE_ALARM++;
    public final static short METHOD_ALARM_PREVIEW_START = CallbackData.CALLBACK_TYPE_ALARM++;
    public final static short METHOD_ALARM_PREVIEW_STOP = CallbackData.CALLBACK_TYPE_ALARM++;
    public final static short METHOD_ALARM_ENABLE = CallbackData.CALLBACK_TYPE_ALARM++;
    public final static short METHOD_ALARM_DISABLE = CallbackData.CALLBACK_TYPE_ALARM++;

    public void alarmAdd(BleNoxAlarmInfo alarm);

    public void alarmUpdate(List<BleNoxAlarmInfo> alarms);

    public void alarmGet(int seqId);

    public void alarmUpdate(BleNoxAlarmInfo alarm, int seqId);

    public void alarmDelete(long alarmID, int seqId);

    public void alarmStart(long alarmID, int seqId);

    public void alarmStop(long alarmID, int seqId);

    public void alarmPreviewStart(byte volume, byte brightness, byte aromaRate, int musicID, int seqId);

    public void alarmPreviewStop(int seqId);

    public void alarmEnable(long alarmID, int seqId);

    public void alarmDiable(long alarmID, int seqId);
}

/*
 * Turns broadcasts from a BleGattConnection into EventBus BleEvent posts and builds fixed 20-byte
 * command frames to send back. registerHandler makes this the connection's broadcast listener.
 * onBroadcastReceived maps connection actions to events, enables notifications once services are
 * discovered, and hands notify payloads to a Handler. handleMessage dispatches on byte 1 of each
 * frame (with byte 0 equal to COMMAND_HEADER) and on a sub-step in byte 2. It assembles
 * multi-packet replies in currentRecord and currentSession and appends results to records and
 * infos. connection must be assigned before registerHandler or any send; until then sends are
 * silently skipped.
 */
package com.zalriro.blelibrary.bleserver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalriro.blelibrary.data.CommandFrame;
import com.zalriro.blelibrary.data.DataPacket;
import com.zalriro.blelibrary.data.ReceivedData;
import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.blelibrary.utils.BleChecksum;
import com.zalriro.blelibrary.utils.BleCommandIds;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BleProtocolManager implements BleConnection.BroadcastListener {

	/**
	 * Byte 0 of every frame built here and of every frame handleMessage recognises.
	 */
	private static final byte COMMAND_HEADER = (byte) 0xA8;

	private static final String ACTION_GATT_CONNECTED = "com.zalriro.service.ACTION_GATT_CONNECTED";
	private static final String ACTION_GATT_DISCONNECTED = "com.zalriro.service.ACTION_GATT_DISCONNECTED";
	private static final String ACTION_GATT_SERVICES_DISCOVERED = "com.zalriro.service.ACTION_GATT_SERVICES_DISCOVERED";
	private static final String ACTION_DATA_AVAILABLE = "com.zalriro.service.ACTION_DATA_AVAILABLE";
	private static final String EXTRA_CHARACTERISTIC = "com.zalriro.service.characteristic";
	private static final String EXTRA_DATA = "com.zalriro.service.EXTRA_DATA";

	public String deviceName = "";
	public int batteryLevel = 0;
	public String serialNumber = "";
	public static boolean enabled = false;
	public boolean ready = false;
	public boolean deviceNameChanged = false;

	private List<CommandFrame> pendingRecords = new ArrayList<CommandFrame>();
	private DataPacket pendingInfo;

	/**
	 * Filled by handleMessage as frames arrive; nothing in this class clears them.
	 */
	public List<CommandFrame> records = new ArrayList<CommandFrame>();
	public List<DataPacket> infos = new ArrayList<DataPacket>();

	public BleGattConnection connection;

	public static BleProtocolManager instance;

	/**
	 * Created lazily with no locking. The handler field inside it binds to the Looper of whichever
	 * thread makes this first call.
	 */
	public static BleProtocolManager getInstance() {
		if (instance == null) {
			instance = new BleProtocolManager();
		}

		return instance;
	}

	/**
	 * Whole days come from integer division, e.g. s = 172800 gives day = 2. sendRecordRequest
	 * reads indexes 0 and 1 of both arrays, so toBytes must return at least two bytes.
	 */
	public void syncTime(long s, int cutNum) {

		int day = (int) (s / 86400);

		byte[] dayBytes = BleByteUtils.toBytes(day);
		byte[] curr = BleByteUtils.toBytes(cutNum);

		sendRecordRequest(dayBytes, curr);
	}

	public ReceivedData currentSession;

	public CommandFrame currentRecord;
	public DataPacket currentInfo;

	/**
	 * The events posted here are (1,0) on connect, (1,1) on disconnect and (1,2) once services are
	 * discovered. Notifications are switched on at discovery, before data can arrive on the notify
	 * characteristic.
	 */
	@Override
	public void onBroadcastReceived(Context context, Intent intent,
									String whichText, String message) {

		final String action = intent.getAction();

		if (ACTION_GATT_CONNECTED.equals(action)) {
			EventBus.getDefault().post(
					new BleEvent(1, 0));
		} else if (ACTION_GATT_DISCONNECTED.equals(action)) {
			EventBus.getDefault().post(
					new BleEvent(1, 1));

		} else if (ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {

			if (connection != null)
				connection.setNotifyByUuid(BleCommandIds.SERVICE_UUID,
						BleCommandIds.CHARACTERISTIC_UUID, true);

			EventBus.getDefault().post(
					new BleEvent(1, 2));
		} else if (ACTION_DATA_AVAILABLE.equals(action)) { // 收到数据
			String ble = intent.getStringExtra(EXTRA_CHARACTERISTIC);
			// Matching is by substring of the characteristic text, so only data from the notify
			// characteristic is forwarded.
			if (ble != null
					&& ble.contains(BleCommandIds.NOTIFY_CHARACTERISTIC_UUID)) {
				byte[] data = intent.getByteArrayExtra(EXTRA_DATA);
				// Carries the raw bytes to the handler, so frame parsing runs on the handler's
				// thread rather than the broadcast caller's.
				Message msg = Message.obtain();
				msg.obj = data;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Frame layout: byte 0 is the header, bytes 1 onward hold cmd, the rest are zero, and byte 19
	 * is the checksum of the first 19 bytes, which ins mirrors. For example, sendCommand((byte)
	 * 0x23) sends A8 23, then 17 zeros, then the checksum. More than 18 cmd bytes overflow both
	 * arrays.
	 */
	public void sendCommand(byte... cmd) {
		byte[] ins = new byte[19];
		ins[0] = COMMAND_HEADER;
		byte[] comand = new byte[20];
		comand[0] = COMMAND_HEADER;
		for (int i = 0; i < cmd.length; i++) {
			ins[i + 1] = cmd[i];
			comand[i + 1] = cmd[i];
		}
		comand[19] = BleChecksum.computeChecksum(ins);

		if (connection != null) {

			connection.writeCharacteristic(BleCommandIds.WRITE_SERVICE_UUID,
					BleCommandIds.WRITE_CHARACTERISTIC_UUID, comand);
		}
	}

	// 0xA8 0x25
	public void sendRecordRequest(byte[] dayBytes, byte[] cutBytes) {
		// This 19-byte copy exists only to feed the checksum, so it must match the first 19 bytes
		// of comand exactly. dayBytes and cutBytes each need at least two bytes.
		byte[] command = new byte[] { COMMAND_HEADER, 0x25, dayBytes[0], dayBytes[1],
				cutBytes[0], cutBytes[1], 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
		// Bytes 2–3 carry the day and bytes 4–5 the second value. Replies come back as 0x25
		// frames.
		byte[] comand = new byte[] { COMMAND_HEADER, 0x25, dayBytes[0], dayBytes[1],
				cutBytes[0], cutBytes[1], 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, BleChecksum.computeChecksum(command) };
		if (connection != null) {
			connection.writeCharacteristic(BleCommandIds.WRITE_SERVICE_UUID,
					BleCommandIds.WRITE_CHARACTERISTIC_UUID, comand);
		}
	}

	/**
	 * Has no effect if connection is still null.
	 */
	public void registerHandler() {
		if (connection != null)
			connection.setBroadcastListener(this);

	}

	/**
	 * Asks with command 0x24 and sub-code 0x02. The 0x24/0x01 reply is stored in currentInfo by
	 * handleMessage.
	 */
	public void requestSyncInfo() {
		byte[] command = new byte[] { COMMAND_HEADER, 0x24, 0x02, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00 };
		byte[] comand = new byte[] { COMMAND_HEADER, 0x24, 0x02, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, BleChecksum.computeChecksum(command) };
		if (connection != null) {
			connection.writeCharacteristic(BleCommandIds.WRITE_SERVICE_UUID,
					BleCommandIds.WRITE_CHARACTERISTIC_UUID, comand);
		}
	}

	/**
	 * Command 0x23 with an all-zero payload. It is also sent automatically 500 ms after a 0x11
	 * frame, and its reply arrives as the 0x23 packet sequence parsed in handleMessage.
	 */
	public void sendTimeSync() {
		byte[] command = new byte[] { COMMAND_HEADER, 0x23, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00 };

		byte[] comand = new byte[] { COMMAND_HEADER, 0x23, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, BleChecksum.computeChecksum(command) };
		if (connection != null) {
			connection.writeCharacteristic(BleCommandIds.WRITE_SERVICE_UUID,
					BleCommandIds.WRITE_CHARACTERISTIC_UUID, comand);
		}
	}

	/**
	 * Each frame is tested against every block below, not as else-if. Frames must hold at least
	 * three bytes, and 0x14/0x01 frames need six.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			byte[] data = (byte[]) msg.obj;

			if (data != null) {
				if (data[0] == COMMAND_HEADER && data[1] == 0x11) {
					Log.e("蓝牙操作", "矫正时间戳");
					// The new Handler runs on the current thread's Looper, so the delayed send
					// happens on this handler's thread.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							sendTimeSync();
						}
					}, 500);
					
				}

				// Packet 0x01 starts a fresh CommandFrame, 0x02 and 0x03 fill it, and 0x04
				// completes it and appends it to records. Packets 0x02–0x04 before any 0x01 hit a
				// null currentRecord. Case 0x05 falls into default, which does nothing more.
				if (data[0] == COMMAND_HEADER && data[1] == 0x23) {
					switch (data[2]) {
					case 0x01:
						currentRecord = new CommandFrame();
						currentRecord.setHeader(data);
						break;
					case 0x02:
						currentRecord.setPayload(data);
						break;
					case 0x03:
						currentRecord.setChecksum(data);
						break;
					case 0x04:
						currentRecord.setTrailer(data);
						records.add(currentRecord);
						break;
					case 0x05:
						EventBus.getDefault().post(
								new BleEvent(1, 12));
					default:
						break;
					}
				}

				if (data[0] == COMMAND_HEADER && data[1] == 0x24
						&& data[2] == 0x01) {
					// Each such frame replaces currentInfo; only the latest is kept.
					currentInfo = new DataPacket();
					currentInfo.setData(data);
					EventBus.getDefault().post(
							new BleEvent(1, 5));
				}

				if (data[0] == COMMAND_HEADER && data[1] == 0x25) {
					switch (data[2]) {
					// Each 0x01 packet is appended to infos and announced on its own with event
					// 13. Sub-code 0x02 posts event 4.
					case 0x01:
						pendingInfo = new DataPacket();
						pendingInfo.setData(data);
						infos.add(pendingInfo);
						EventBus.getDefault().post(
								new BleEvent(1, 13));
						break;
					case 0x02:
						EventBus.getDefault().post(
								new BleEvent(1, 4));
					default:
						break;
					}

				}

				if (data[0] == COMMAND_HEADER && data[1] == 0x14
						&& data[2] == 0x00) {
					// Java bytes are signed, so a payload byte 0xC8 is posted as "-56".
					EventBus.getDefault().post(
							new BleEvent(data[3] + "", 1, 16));
				}

				if (data[0] == COMMAND_HEADER && data[1] == 0x14
						&& data[2] == 0x01) {
					EventBus.getDefault().post(
							new BleEvent(data[5] + "", 1, 17));
				}

				// Packet 0x01 starts a ReceivedData, 0x02 packets accumulate through addPayload,
				// and 0x03 sets the checksum and posts event 7. Packets 0x02 or 0x03 need a prior
				// 0x01.
				if (data[0] == COMMAND_HEADER && data[1] == 0x27) {
					switch (data[2]) {
					case 0x01:
						currentSession = new ReceivedData();
						currentSession.setHeader(data);
						break;
					case 0x02:
						currentSession.addPayload(data);
						break;
					case 0x03:
						currentSession.setChecksum(data);
						EventBus.getDefault().post(
								new BleEvent(1, 7));
					default:
						break;
					}
				}

				// 电池电量
				if (data[0] == COMMAND_HEADER && data[1] == 0x22) {
					// Sign-extended, so 0x64 gives 100, while values above 0x7F would be negative.
					batteryLevel = data[2];
					EventBus.getDefault().post(new BleEvent(1, 8));
				}

				// 准备好了
				if (data[0] == COMMAND_HEADER && data[1] == 0x12) {
					EventBus.getDefault().post(
							new BleEvent(1, 10));
				}

				if (data[0] == COMMAND_HEADER && data[1] == 0x03) {
					EventBus.getDefault().post(
							new BleEvent(1, 11));
				}

				// 断开连接
				if (data[0] == COMMAND_HEADER && data[1] == 0x04) {
					// Reuses the same event as the GATT disconnect broadcast, so listeners cannot
					// tell the two apart.
					EventBus.getDefault().post(
							new BleEvent(1, 1));
				}

				// 监听序列号
				if (data[0] == COMMAND_HEADER && data[1] == 0x21) {

					// 保留其中6位
					serialNumber = BleByteUtils.toHexString(data).substring(4,
							10);
					// Posted only after serialNumber is set, so event 9 listeners read the new
					// value.
					EventBus.getDefault().post(
							new BleEvent(1, 9));
				}

			}

		}
	};

}

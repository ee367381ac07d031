package com.zalriro.squashspark.data.api.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.bean.DeviceVersionBean;
import com.zalriro.squashspark.bean.PlayBean;
import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.bean.SportInfoBean;
import com.zalriro.squashspark.bean.TrainHistoryBean;
import com.zalriro.squashspark.bean.TrainReportBean;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.GameHistory;
import com.zalriro.squashspark.data.api.model.MonthDataBean;
import com.zalriro.squashspark.data.api.model.MyWeekDataBean;
import com.zalriro.squashspark.data.api.model.PlayDetail;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.model.YearDataBean;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.stubs.server.SquashServer;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Day data, matches, training and firmware through SportsApiImpl and HttpEngine against the
 * stand-in server, signed as the screens sign them.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsJobsTest {
    private final List<Object> answers = new ArrayList<>();
    private final SportsApiImpl api = new SportsApiImpl();
    private AccountManager account;
    private String today;

    @Before
    public void signUp() throws Exception {
        System.setProperty("squash.server", SquashServer.start());
        account = new AccountManager(RuntimeEnvironment.getApplication());
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        account.emailRegister("sport" + System.nanoTime() + "@example.com", "secret1", new ResultCallback<User>() {
            @Override
            public void onResult(User result) {
                answers.add(result);
            }

            @Override
            public void onError(String code, String msg) {
                answers.add(code);
            }
        });
        await();
        answers.clear();
    }

    @After
    public void signOut() {
        account.logout();
        System.clearProperty("squash.server");
    }

    private String url(String path) {
        User user = UserDao.getInstance(RuntimeEnvironment.getApplication()).getUser();
        return Md5Hasher.buildSignedUrl(path, user.getToken(), user.getID());
    }

    private IApiCallbackListener listener() {
        return new IApiCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                answers.add(response);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                answers.add(errorCode);
            }
        };
    }

    /** Waits for the next answer and returns it. */
    @SuppressWarnings("unchecked")
    private <T> T await() throws InterruptedException {
        int count = answers.size() + 1;
        for (int i = 0; i < 1000 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(answers.toString(), count, answers.size());
        return (T) answers.get(count - 1);
    }

    /** A swing as the sensor's detail record: shot type, fore (0) or back (1), hit, speed, strength. */
    private static SportDetailBean.DataBean.DetailBean swing(int index, String at, String fb, String ah, String s, String n) {
        SportDetailBean.DataBean.DetailBean d = new SportDetailBean.DataBean.DetailBean();
        d.I = index + "";
        d.AT = at;
        d.FB = fb;
        d.AH = ah;
        d.S = s;
        d.N = n;
        d.ST = "300";
        d.Px = "2";
        d.Py = "3";
        return d;
    }

    private String swings() {
        List<SportDetailBean.DataBean.DetailBean> list = new ArrayList<>();
        list.add(swing(0, "4", "0", "1", "80", "12.5"));
        list.add(swing(1, "6", "1", "0", "95", "20.0"));
        list.add(swing(2, "5", "0", "1", "60", "9.5"));
        return new Gson().toJson(list);
    }

    @Test
    public void uploadedDayFeedsTheHomeScreenAndTheStatistics() throws Exception {
        SportDetailBean day = new SportDetailBean();
        day.Date = today;
        day.Data = new SportDetailBean.DataBean();
        day.Data.Mac = "AABBCCDDEEFF";
        day.Data.Detail = new Gson().fromJson(swings(), new com.google.gson.reflect.TypeToken<List<SportDetailBean.DataBean.DetailBean>>() {
        }.getType());
        List<SportDetailBean> days = new ArrayList<>();
        days.add(day);
        // Sent twice, as after an interrupted sync: the swings are kept once.
        api.uploadSportDetail(url("SportCon/uploadSportDetail"), new Gson().toJson(days), listener());
        await();
        api.uploadSportDetail(url("SportCon/uploadSportDetail"), new Gson().toJson(days), listener());
        assertEquals(today, ((ApiArrayResponse<String>) await()).getErrDesc().get(0));

        api.getActiveSportDays(url("SportCon/getActiveSportDays"), listener());
        assertEquals("[" + today + "]", ((ApiArrayResponse<String>) await()).getErrDesc().toString());
        api.getSportInfoByDate(url("SportCon/getSportInfoByDate"), today, listener());
        SportInfoBean info = ((ApiResponse<SportInfoBean>) await()).errDesc;
        assertEquals("3 1 1 1 0.67 1.00 0.00 95.0", info.Swings + " " + info.Drop + " " + info.Lob + " " + info.Drive
                + " " + info.ForeHandPercent + " " + info.DropForePercent + " " + info.DriveForePercent + " " + info.MaxSpeed);

        api.getWeekDataStatistics(url("SportCon/getWeekDataStatistics"), null, "1", listener());
        MyWeekDataBean week = ((ApiResponse<MyWeekDataBean>) await()).errDesc;
        assertEquals("3 3 7 1", week.WeekData.get(today) + " " + week.TotalSwings + " " + week.WeekData.size() + " " + week.TotalPage);
        api.getMonthStatistics(url("SportCon/getMonthStatistics"), null, "1", listener());
        MonthDataBean month = ((ApiResponse<MonthDataBean>) await()).errDesc;
        Calendar monday = Calendar.getInstance();
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        assertEquals("3", month.WeekData.get(new SimpleDateFormat("yyyy-MM-dd").format(monday.getTime())));
        api.getYearStatistics(url("SportCon/getYearStatistics"), null, "1", listener());
        YearDataBean year = ((ApiResponse<YearDataBean>) await()).errDesc;
        assertEquals("3 3", year.MonthData.get((Calendar.getInstance().get(Calendar.MONTH) + 1) + "") + " " + year.TotalSwings);
    }

    @Test
    public void uploadedMatchIsListedAndReported() throws Exception {
        api.uploadPlay(url("SportCon/uploadPlay"), today + " 10:00:00", today + " 10:30:00", "1800", "0", swings(), listener());
        PlayBean play = ((ApiResponse<PlayBean>) await()).errDesc;

        api.getPlayHistory(url("SportCon/getPlayHistory"), null, null, 1, listener());
        GameHistory row = ((ApiArrayResponse<GameHistory>) await()).getErrDesc().get(0);
        assertEquals(play.ID + " " + today + " 3 0 10:00:00", row.ID + " " + row.Date + " " + row.Swings + " " + row.Result + " " + row.StartTime);
        api.getPlayDetail(url("SportCon/getPlayDetail"), play.ID, listener());
        PlayDetail detail = ((ApiResponse<PlayDetail>) await()).errDesc;
        assertEquals("1.0 1.0 1.0 0.0 00:30:00", detail.getFH_DROP() + " " + detail.getFH_LOB() + " " + detail.getBH_DRIVE()
                + " " + detail.getFH_DRIVE() + " " + detail.getSportDuration());
        api.getPlayDates(url("SportCon/getPlayDates"), listener());
        assertEquals("[" + today + "]", ((ApiResponse<DateBean>) await()).errDesc.Dates.toString());
    }

    @Test
    public void uploadedTrainingIsListedAndReported() throws Exception {
        api.uploadTrain(url("SportCon/uploadTrain"), "60", today + " 11:00:00", "5", "0", swings(), listener());
        TrainReportBean report = ((ApiResponse<TrainReportBean>) await()).errDesc;
        assertEquals("3 [80, 95, 60] 78", report.Swings + " " + report.SpeedList + " " + report.AvgSpeed);

        // The date picker sends month and day unpadded.
        Calendar now = Calendar.getInstance();
        String picked = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        api.getTrainHistory(url("SportCon/getTrainHistory"), null, picked, "1", listener());
        TrainHistoryBean row = ((ApiArrayResponse<TrainHistoryBean>) await()).getErrDesc().get(0);
        assertEquals(report.ID + " FOREHAND LOB", row.ID + " " + row.Title);
        api.getTrainDetail(url("SportCon/getTrainDetail"), report.ID, listener());
        assertEquals("0.67", ((ApiResponse<TrainReportBean>) await()).errDesc.SweetHitPercent);
        api.getTrainDates(url("SportCon/getTrainDates"), listener());
        assertEquals("[" + today + "]", ((ApiResponse<DateBean>) await()).errDesc.Dates.toString());
    }

    @Test
    public void firmwareOfferedIsServed() throws Exception {
        api.getFirmwareVersion(url("VersionCon/getFirmwareVersion"), "S0", listener());
        DeviceVersionBean version = ((ApiResponse<DeviceVersionBean>) await()).errDesc;

        InputStream in = new URL(version.Path).openStream();
        assertEquals("PK", (char) in.read() + "" + (char) in.read());
        in.close();
    }
}

/*
 * Uploads a day of swings, a match and a training through SportsApiImpl, then reads each back
 * through the list, detail, date and statistics calls. The asserted numbers all come from the
 * three swings of AppRun.swings(): one drop, one lob and one drive, two of them forehand, at
 * speeds 80, 95 and 60. Each call delivers to the shared Answers, and each is followed by one
 * next() in order. A new player is signed up before every test, so each test sees only its own
 * uploads.
 */
package com.zalriro.squashspark.data.api.sports;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.bean.DeviceVersionBean;
import com.zalriro.squashspark.bean.PlayBean;
import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.bean.SportInfoBean;
import com.zalriro.squashspark.bean.TrainHistoryBean;
import com.zalriro.squashspark.bean.TrainReportBean;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.model.GameHistory;
import com.zalriro.squashspark.data.api.model.MonthDataBean;
import com.zalriro.squashspark.data.api.model.MyWeekDataBean;
import com.zalriro.squashspark.data.api.model.PlayDetail;
import com.zalriro.squashspark.data.api.model.YearDataBean;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Day data, matches, training and firmware through SportsApiImpl and HttpEngine against the
 * stand-in server, signed as the screens sign them.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsJobsTest {
    private final AppRun.Answers answers = new AppRun.Answers();
    private final SportsApiImpl api = new SportsApiImpl();
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void signUp() throws Exception {
        AppRun.server();
        // Signs up a fresh player, so the calls below are signed for an account with no earlier
        // data.
        AppRun.signUp(false);
    }

    @Test
    public void uploadedDayFeedsTheHomeScreenAndTheStatistics() throws Exception {
        SportDetailBean day = new SportDetailBean();
        day.Date = today;
        day.Data = new SportDetailBean.DataBean();
        day.Data.Mac = "AABBCCDDEEFF";
        day.Data.Detail = new Gson().fromJson(AppRun.swings(), new com.google.gson.reflect.TypeToken<List<SportDetailBean.DataBean.DetailBean>>() {
        }.getType());
        List<SportDetailBean> days = new ArrayList<>();
        days.add(day);
        // Sent twice, as after an interrupted sync: the swings are kept once.
        api.uploadSportDetail(AppRun.url("SportCon/uploadSportDetail"), new Gson().toJson(days), answers);
        answers.next();
        api.uploadSportDetail(AppRun.url("SportCon/uploadSportDetail"), new Gson().toJson(days), answers);
        assertEquals(today, answers.<ApiArrayResponse<String>>next().getErrDesc().get(0));

        api.getActiveSportDays(AppRun.url("SportCon/getActiveSportDays"), answers);
        // Today appears once, and the day totals below count 3 swings, not 6, so the repeated
        // upload did not double the day.
        assertEquals("[" + today + "]", answers.<ApiArrayResponse<String>>next().getErrDesc().toString());
        api.getSportInfoByDate(AppRun.url("SportCon/getSportInfoByDate"), today, answers);
        SportInfoBean info = answers.<ApiResponse<SportInfoBean>>next().errDesc;
        // Forehand 2 of 3 gives 0.67; the only drop is forehand (1.00) and the only drive is
        // backhand (0.00); the fastest swing is 95.
        assertEquals("3 1 1 1 0.67 1.00 0.00 95.0", info.Swings + " " + info.Drop + " " + info.Lob + " " + info.Drive
                + " " + info.ForeHandPercent + " " + info.DropForePercent + " " + info.DriveForePercent + " " + info.MaxSpeed);

        // A null user id asks for the signed-in player's own data; page "1".
        api.getWeekDataStatistics(AppRun.url("SportCon/getWeekDataStatistics"), null, "1", answers);
        MyWeekDataBean week = answers.<ApiResponse<MyWeekDataBean>>next().errDesc;
        // The week map has 7 day entries, today holding 3 swings, and a single page in all.
        assertEquals("3 3 7 1", week.WeekData.get(today) + " " + week.TotalSwings + " " + week.WeekData.size() + " " + week.TotalPage);
        api.getMonthStatistics(AppRun.url("SportCon/getMonthStatistics"), null, "1", answers);
        MonthDataBean month = answers.<ApiResponse<MonthDataBean>>next().errDesc;
        Calendar monday = Calendar.getInstance();
        // Steps back to this week's Monday: DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d +
        // 5) % 7 is 0 on Monday and 6 on Sunday; on Wednesday (4) it is 9 % 7 = 2 days back.
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // The month's map is keyed by the Monday of each week in yyyy-MM-dd.
        assertEquals("3", month.WeekData.get(new SimpleDateFormat("yyyy-MM-dd").format(monday.getTime())));
        api.getYearStatistics(AppRun.url("SportCon/getYearStatistics"), null, "1", answers);
        YearDataBean year = answers.<ApiResponse<YearDataBean>>next().errDesc;
        // The year's map is keyed by month number without padding; Calendar.MONTH counts from 0,
        // hence the + 1.
        assertEquals("3 3", year.MonthData.get((Calendar.getInstance().get(Calendar.MONTH) + 1) + "") + " " + year.TotalSwings);
    }

    @Test
    public void uploadedMatchIsListedAndReported() throws Exception {
        // Start and end half an hour apart, duration "1800" seconds and result "0", with the same
        // three swings.
        api.uploadPlay(AppRun.url("SportCon/uploadPlay"), today + " 10:00:00", today + " 10:30:00", "1800", "0", AppRun.swings(), answers);
        PlayBean play = answers.<ApiResponse<PlayBean>>next().errDesc;

        api.getPlayHistory(AppRun.url("SportCon/getPlayHistory"), null, null, 1, answers);
        GameHistory row = answers.<ApiArrayResponse<GameHistory>>next().getErrDesc().get(0);
        // The history row splits the start into Date and StartTime and keeps the result and swing
        // count.
        assertEquals(play.ID + " " + today + " 3 0 10:00:00", row.ID + " " + row.Date + " " + row.Swings + " " + row.Result + " " + row.StartTime);
        api.getPlayDetail(AppRun.url("SportCon/getPlayDetail"), play.ID, answers);
        PlayDetail detail = answers.<ApiResponse<PlayDetail>>next().errDesc;
        // The detail counts the three swings by side and shot and turns 1800 seconds into
        // 00:30:00.
        assertEquals("1.0 1.0 1.0 0.0 00:30:00", detail.getFH_DROP() + " " + detail.getFH_LOB() + " " + detail.getBH_DRIVE()
                + " " + detail.getFH_DRIVE() + " " + detail.getSportDuration());
        api.getPlayDates(AppRun.url("SportCon/getPlayDates"), answers);
        assertEquals("[" + today + "]", answers.<ApiResponse<DateBean>>next().errDesc.Dates.toString());
    }

    @Test
    public void uploadedTrainingIsListedAndReported() throws Exception {
        api.uploadTrain(AppRun.url("SportCon/uploadTrain"), "60", today + " 11:00:00", "5", "0", AppRun.swings(), answers);
        TrainReportBean report = answers.<ApiResponse<TrainReportBean>>next().errDesc;
        // SpeedList keeps upload order, and the average 235 / 3 = 78.3 is shown as 78.
        assertEquals("3 [80, 95, 60] 78", report.Swings + " " + report.SpeedList + " " + report.AvgSpeed);

        // The date picker sends month and day unpadded.
        Calendar now = Calendar.getInstance();
        // For example, March 7 gives "year-3-7" rather than "-03-07"; the history still finds
        // today's training.
        String picked = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        api.getTrainHistory(AppRun.url("SportCon/getTrainHistory"), null, picked, "1", answers);
        TrainHistoryBean row = answers.<ApiArrayResponse<TrainHistoryBean>>next().getErrDesc().get(0);
        assertEquals(report.ID + " FOREHAND LOB", row.ID + " " + row.Title);
        api.getTrainDetail(AppRun.url("SportCon/getTrainDetail"), report.ID, answers);
        // Two of the three swings count as sweet hits, giving 0.67.
        assertEquals("0.67", answers.<ApiResponse<TrainReportBean>>next().errDesc.SweetHitPercent);
        api.getTrainDates(AppRun.url("SportCon/getTrainDates"), answers);
        assertEquals("[" + today + "]", answers.<ApiResponse<DateBean>>next().errDesc.Dates.toString());
    }

    @Test
    public void firmwareOfferedIsServed() throws Exception {
        // Asks for the newest firmware for device type "S0"; the reply's Path is a URL.
        api.getFirmwareVersion(AppRun.url("VersionCon/getFirmwareVersion"), "S0", answers);
        DeviceVersionBean version = answers.<ApiResponse<DeviceVersionBean>>next().errDesc;

        InputStream in = new URL(version.Path).openStream();
        // The served file begins with "PK", the signature a ZIP archive starts with.
        assertEquals("PK", (char) in.read() + "" + (char) in.read());
        in.close();
    }
}

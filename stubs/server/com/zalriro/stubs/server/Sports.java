package com.zalriro.stubs.server;

import com.zalriro.stubs.server.SquashServer.ApiError;
import com.zalriro.stubs.server.SquashServer.Route;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in server (see SquashServer): SportCon and VersionCon. Keeps what the app uploads (day
 * data, matches, training sessions) per user and computes every list and statistic from it.
 * A swing is the app's detail record: AT shot type (4 drop, 5 lob, 6 drive, as the app's training
 * codes), FB 0 forehand / 1 backhand, AH 1 = hit, S speed, N strength, ST hit time in ms.
 */
class Sports {
    static final int HISTORY_PAGE = 50;
    final Store store;
    SquashServer server;

    Sports(Store store) {
        this.store = store;
    }

    void register(Map<String, Route> r) {
        r.put("SportCon/uploadSportDetail", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                return uploadDays(u, server.jsonList(SquashServer.require(p, "data")));
            }
        });
        r.put("SportCon/getActiveSportDays", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                List<String> days = new ArrayList<>();
                for (Map.Entry<String, LinkedHashMap<String, Map<String, Object>>> e : u.days.entrySet()) {
                    if (!e.getValue().isEmpty()) {
                        days.add(e.getKey());
                    }
                }
                return days;
            }
        });
        r.put("SportCon/getSportInfoByDate", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                String day = Dates.normalDay(SquashServer.require(p, "date"));
                if (day == null) {
                    throw new ApiError(SquashServer.NOT_ALLOWED, "The date is not readable");
                }
                return dayInfo(u, day);
            }
        });
        r.put("SportCon/uploadPlay", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.Play play = new Store.Play();
                play.id = String.valueOf(store.nextSessionId++);
                play.uploadTime = Dates.nowTime();
                String start = value(p, "startTime", play.uploadTime);
                String end = value(p, "endTime", play.uploadTime);
                play.date = Dates.normalDay(start) == null ? Dates.today() : Dates.normalDay(start);
                play.startTime = timeOf(start);
                play.endTime = timeOf(end);
                play.sportSeconds = (long) number(p.get("sportDuration"));
                play.result = value(p, "result", "2");
                play.swings = server.jsonList(SquashServer.require(p, "data"));
                u.plays.add(play);
                return playDetail(u, play);
            }
        });
        r.put("SportCon/getPlayDetail", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                String id = SquashServer.require(p, "ID");
                for (Store.User owner : store.users.values()) {
                    for (Store.Play play : owner.plays) {
                        if (play.id.equals(id)) {
                            allowed(u, owner);
                            return playDetail(owner, play);
                        }
                    }
                }
                throw new ApiError(SquashServer.NOT_ALLOWED, "No such match");
            }
        });
        r.put("SportCon/getPlayDates", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                TreeSet<String> days = new TreeSet<>();
                for (Store.Play play : u.plays) {
                    days.add(play.date);
                }
                return dates(days);
            }
        });
        r.put("SportCon/getPlayHistory", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User owner = target(u, p);
                String day = p.get("date") == null ? null : Dates.normalDay(p.get("date"));
                List<Store.Play> plays = new ArrayList<>();
                for (Store.Play play : owner.plays) {
                    if (day == null || day.equals(play.date)) {
                        plays.add(play);
                    }
                }
                SquashServer.sortBy(plays, new Comparator<Store.Play>() {
                    @Override
                    public int compare(Store.Play a, Store.Play b) {
                        int c = (b.date + b.startTime).compareTo(a.date + a.startTime);
                        return c != 0 ? c : Integer.parseInt(b.id) - Integer.parseInt(a.id);
                    }
                });
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Play play : SquashServer.page(plays, SquashServer.page(p), HISTORY_PAGE)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("ID", play.id);
                    m.put("Date", play.date);
                    m.put("StartTime", play.startTime);
                    m.put("EndTime", play.endTime);
                    m.put("Duration", Dates.clock(play.sportSeconds));
                    m.put("SportDuration", Dates.clock(play.sportSeconds));
                    m.put("Result", (int) number(play.result));
                    m.put("Swings", play.swings.size());
                    rows.add(m);
                }
                return rows;
            }
        });
        r.put("SportCon/uploadTrain", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.Train train = new Store.Train();
                train.id = String.valueOf(store.nextSessionId++);
                train.uploadTime = Dates.nowTime();
                train.trainTime = Dates.normalDay(p.get("trainTime")) == null ? train.uploadTime : p.get("trainTime").trim();
                train.trainType = value(p, "trainType", "");
                train.foreBack = value(p, "foreBack", "0");
                train.sportSeconds = (long) number(p.get("sportDuration"));
                train.swings = server.jsonList(SquashServer.require(p, "data"));
                u.trains.add(train);
                return trainReport(u, train);
            }
        });
        r.put("SportCon/getTrainDetail", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                String id = SquashServer.require(p, "ID");
                for (Store.User owner : store.users.values()) {
                    for (Store.Train train : owner.trains) {
                        if (train.id.equals(id)) {
                            allowed(u, owner);
                            return trainReport(owner, train);
                        }
                    }
                }
                throw new ApiError(SquashServer.NOT_ALLOWED, "No such training");
            }
        });
        r.put("SportCon/getTrainDates", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                TreeSet<String> days = new TreeSet<>();
                for (Store.Train train : u.trains) {
                    days.add(Dates.normalDay(train.trainTime));
                }
                return dates(days);
            }
        });
        r.put("SportCon/getTrainHistory", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User owner = target(u, p);
                String day = p.get("date") == null ? null : Dates.normalDay(p.get("date"));
                List<Store.Train> trains = new ArrayList<>();
                for (Store.Train train : owner.trains) {
                    if (day == null || day.equals(Dates.normalDay(train.trainTime))) {
                        trains.add(train);
                    }
                }
                SquashServer.sortBy(trains, new Comparator<Store.Train>() {
                    @Override
                    public int compare(Store.Train a, Store.Train b) {
                        int c = b.trainTime.compareTo(a.trainTime);
                        return c != 0 ? c : Integer.parseInt(b.id) - Integer.parseInt(a.id);
                    }
                });
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Train train : SquashServer.page(trains, SquashServer.page(p), HISTORY_PAGE)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("ID", train.id);
                    m.put("TrainTime", train.trainTime);
                    m.put("Swings", String.valueOf(train.swings.size()));
                    m.put("TrainType", train.trainType);
                    m.put("ForeBack", train.foreBack);
                    m.put("Title", title(train));
                    rows.add(m);
                }
                return rows;
            }
        });
        r.put("SportCon/getWeekDataStatistics", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User owner = target(u, p);
                Calendar today = Calendar.getInstance();
                Calendar monday = Dates.addDays(Dates.monday(today), -7 * (SquashServer.page(p) - 1));
                Map<String, String> week = new LinkedHashMap<>();
                Tally total = new Tally();
                for (int i = 0; i < 7; i++) {
                    String day = Dates.day(Dates.addDays(monday, i));
                    Tally t = day(owner, day);
                    week.put(day, String.valueOf(t.swings));
                    total.add(t);
                }
                Map<String, Object> m = totals(owner, total);
                m.put("WeekData", week);
                m.put("TotalPage", Dates.weeksBetween(first(owner), today) + 1);
                return m;
            }
        });
        r.put("SportCon/getMonthStatistics", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User owner = target(u, p);
                Calendar today = Calendar.getInstance();
                Calendar firstDay = (Calendar) today.clone();
                firstDay.set(Calendar.DAY_OF_MONTH, 1);
                firstDay.add(Calendar.MONTH, -(SquashServer.page(p) - 1));
                int month = firstDay.get(Calendar.MONTH);
                Map<String, String> weeks = new LinkedHashMap<>();
                Tally total = new Tally();
                int activeDays = 0;
                for (Calendar d = (Calendar) firstDay.clone(); d.get(Calendar.MONTH) == month; d = Dates.addDays(d, 1)) {
                    String weekKey = Dates.day(Dates.monday(d));
                    Tally t = day(owner, Dates.day(d));
                    String before = weeks.get(weekKey);
                    weeks.put(weekKey, String.valueOf((before == null ? 0 : Integer.parseInt(before)) + t.swings));
                    total.add(t);
                    activeDays += t.swings > 0 ? 1 : 0;
                }
                Map<String, Object> m = totals(owner, total);
                m.put("WeekData", weeks);
                m.put("AvgDuration", average(total.minutes(), activeDays));
                m.put("TotalPage", Dates.monthsBetween(first(owner), today) + 1);
                return m;
            }
        });
        r.put("SportCon/getYearStatistics", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User owner = target(u, p);
                Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR) - (SquashServer.page(p) - 1);
                Map<String, String> months = new LinkedHashMap<>();
                Tally total = new Tally();
                int activeDays = 0;
                for (int month = 1; month <= 12; month++) {
                    int swings = 0;
                    String prefix = String.format(Locale.US, "%04d-%02d-", year, month);
                    for (Map.Entry<String, LinkedHashMap<String, Map<String, Object>>> e
                            : owner.days.subMap(prefix, prefix + "~").entrySet()) {
                        Tally t = tally(e.getValue().values());
                        swings += t.swings;
                        total.add(t);
                        activeDays += t.swings > 0 ? 1 : 0;
                    }
                    months.put(String.valueOf(month), String.valueOf(swings));
                }
                Map<String, Object> m = totals(owner, total);
                m.put("Year", String.valueOf(year));
                m.put("MonthData", months);
                m.put("TotalSwings", String.valueOf(total.swings));
                m.put("TotalCaroline", String.valueOf(calories(owner, total.swingMs)));
                m.put("AvgDuration", average(total.minutes(), activeDays));
                m.put("TotalPage", String.valueOf(today.get(Calendar.YEAR) - first(owner).get(Calendar.YEAR) + 1));
                return m;
            }
        });
        r.put("VersionCon/getFirmwareVersion", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                String[] latest = store.firmwareVersions.get(SquashServer.require(p, "oemType"));
                if (latest == null) {
                    throw new ApiError(SquashServer.NOT_ALLOWED, "No firmware for this sensor");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Version", latest[0]);
                m.put("Remark", latest[1]);
                m.put("Path", server.fileUrl(latest[2]));
                return m;
            }
        });
    }

    /** Adds the firmware a sensor model is offered; its file is served from then on. */
    void firmware(String oemType, String version, String remark) {
        String key = "firmware/" + oemType + "_" + version + ".zip";
        store.firmware.put(key, server.firmwareZip(oemType, version));
        store.firmwareVersions.put(oemType, new String[]{version, remark, key});
    }

    /** Merges uploaded day records by swing index and answers the dates taken, as sent. */
    List<String> uploadDays(Store.User u, List<Map<String, Object>> beans) throws ApiError {
        List<String> taken = new ArrayList<>();
        for (Map<String, Object> bean : beans) {
            String sent = bean.get("Date") == null ? null : String.valueOf(bean.get("Date"));
            String day = Dates.normalDay(sent);
            if (day == null || !(bean.get("Data") instanceof Map)) {
                throw new ApiError(SquashServer.NOT_ALLOWED, "The data is not readable");
            }
            Map<?, ?> data = (Map<?, ?>) bean.get("Data");
            LinkedHashMap<String, Map<String, Object>> swings = u.days.get(day);
            if (swings == null) {
                swings = new LinkedHashMap<>();
                u.days.put(day, swings);
                u.dayCreated.put(day, Dates.nowTime());
            }
            if (data.get("Detail") instanceof List) {
                for (Object o : (List<?>) data.get("Detail")) {
                    if (o instanceof Map) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> swing = (Map<String, Object>) o;
                        String index = swing.get("I") == null ? String.valueOf(swings.size()) : text(swing.get("I"));
                        swings.put(index, swing);
                    }
                }
            }
            if (data.get("Mac") != null) u.dayMac.put(day, String.valueOf(data.get("Mac")));
            if (data.get("FW") != null) u.dayFirmware.put(day, String.valueOf(data.get("FW")));
            u.dayUploaded.put(day, Dates.nowTime());
            taken.add(sent);
        }
        return taken;
    }

    /** One day as SportInfoBean. */
    Map<String, Object> dayInfo(Store.User u, String day) {
        Tally t = day(u, day);
        Calendar c = Dates.parseDay(day);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserID", u.id);
        m.put("Date", day);
        m.put("Year", String.valueOf(c.get(Calendar.YEAR)));
        m.put("Month", String.valueOf(c.get(Calendar.MONTH) + 1));
        Calendar week = (Calendar) c.clone();
        week.setFirstDayOfWeek(Calendar.MONDAY);
        week.setMinimalDaysInFirstWeek(4);
        m.put("Week", String.valueOf(week.get(Calendar.DAY_OF_WEEK)));
        m.put("YearWeek", String.valueOf(week.get(Calendar.WEEK_OF_YEAR)));
        m.put("Swings", t.swings);
        m.put("HitTimes", String.valueOf(t.sweet));
        m.put("SweetHitTimes", String.valueOf(t.sweet));
        m.put("SweetHitTimesPercent", fraction(t.sweet, t.swings));
        m.put("ForeHand", String.valueOf(t.fore));
        m.put("BackHand", String.valueOf(t.swings - t.fore));
        m.put("ForeHandPercent", fraction(t.fore, t.swings));
        m.put("BackHandPercent", fraction(t.swings - t.fore, t.swings));
        m.put("Drop", t.drop);
        m.put("DropPercent", fraction(t.drop, t.swings));
        m.put("DropForePercent", fraction(t.dropFore, t.drop));
        m.put("DropBackPercent", fraction(t.drop - t.dropFore, t.drop));
        m.put("Lob", t.lob);
        m.put("LobPercent", fraction(t.lob, t.swings));
        m.put("LobForePercent", fraction(t.lobFore, t.lob));
        m.put("LobBackPercent", fraction(t.lob - t.lobFore, t.lob));
        m.put("Drive", t.drive);
        m.put("DrivePercent", fraction(t.drive, t.swings));
        m.put("DriveForePercent", fraction(t.driveFore, t.drive));
        m.put("DriveBackPercent", fraction(t.drive - t.driveFore, t.drive));
        m.put("MaxSpeed", number(t.maxSpeed));
        m.put("MaxStrength", number(t.maxStrength));
        m.put("Duration", number(t.minutes()));
        m.put("Caroline", String.valueOf(calories(u, t.swingMs)));
        m.put("Mac", u.dayMac.get(day));
        m.put("FirmwareVersion", u.dayFirmware.get(day));
        m.put("CreateTime", u.dayCreated.get(day));
        m.put("UpdateTime", u.dayUploaded.get(day));
        m.put("UploadTime", u.dayUploaded.get(day));
        return m;
    }

    /** A match as PlayBean (upload answer) and PlayDetail. */
    Map<String, Object> playDetail(Store.User u, Store.Play play) {
        Tally t = tally(play.swings);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", play.id);
        m.put("UserID", u.id);
        m.put("UploadTime", play.uploadTime);
        m.put("UpdateTime", play.uploadTime);
        m.put("Date", play.date);
        m.put("StartTime", play.startTime);
        m.put("EndTime", play.endTime);
        m.put("Result", play.result);
        m.put("Swings", t.swings);
        m.put("ForeHandPercent", ratio(t.fore, t.swings));
        m.put("BackHandPercent", ratio(t.swings - t.fore, t.swings));
        m.put("FH_DROP", t.dropFore);
        m.put("BH_DROP", t.drop - t.dropFore);
        m.put("FH_LOB", t.lobFore);
        m.put("BH_LOB", t.lob - t.lobFore);
        m.put("FH_DRIVE", t.driveFore);
        m.put("BH_DRIVE", t.drive - t.driveFore);
        m.put("DropForePercent", ratio(t.dropFore, t.drop));
        m.put("DropBackPercent", ratio(t.drop - t.dropFore, t.drop));
        m.put("LobForePercent", ratio(t.lobFore, t.lob));
        m.put("LobBackPercent", ratio(t.lob - t.lobFore, t.lob));
        m.put("DriveForePercent", ratio(t.driveFore, t.drive));
        m.put("DriveBackPercent", ratio(t.drive - t.driveFore, t.drive));
        m.put("OtherPercent", ratio(t.swings - t.drop - t.lob - t.drive, t.swings));
        m.put("SweetHitPercent", ratio(t.sweet, t.swings));
        m.put("Duration", String.valueOf(play.sportSeconds));
        m.put("DurationMinute", String.valueOf(play.sportSeconds / 60));
        m.put("SportDuration", Dates.clock(play.sportSeconds));
        m.put("Caroline", String.valueOf(calories(u, t.swingMs)));
        return m;
    }

    /** A training session as TrainReportBean. */
    Map<String, Object> trainReport(Store.User u, Store.Train train) {
        Tally t = tally(train.swings);
        List<String> speeds = new ArrayList<>(), strengths = new ArrayList<>(), durations = new ArrayList<>();
        for (Map<String, Object> swing : train.swings) {
            speeds.add(String.valueOf(Math.round(number(swing.get("S")))));
            strengths.add(String.valueOf(number(number(swing.get("N")))));
            durations.add(String.valueOf(Math.round(number(swing.get("ST")))));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", train.id);
        m.put("UserID", u.id);
        m.put("TrainType", train.trainType);
        m.put("ForeBack", train.foreBack);
        m.put("TrainTime", train.trainTime);
        m.put("Date", Dates.normalDay(train.trainTime));
        m.put("UploadTime", train.uploadTime);
        m.put("UpdateTime", train.uploadTime);
        m.put("Swings", String.valueOf(t.swings));
        m.put("SweetHitPercent", fraction(t.sweet, t.swings));
        m.put("AvgSpeed", String.valueOf(t.swings == 0 ? 0 : Math.round(t.sumSpeed / t.swings)));
        m.put("AvgStrength", String.valueOf(t.swings == 0 ? 0 : number(t.sumStrength / t.swings)));
        m.put("AvgDuration", String.valueOf(t.swings == 0 ? 0 : Math.round((double) t.swingMs / t.swings)));
        m.put("SpeedList", speeds);
        m.put("StrengthList", strengths);
        m.put("DurationList", durations);
        m.put("Data", train.swings);
        m.put("Duration", String.valueOf(train.sportSeconds));
        m.put("DurationMinute", String.valueOf(train.sportSeconds / 60));
        m.put("SportDuration", Dates.clock(train.sportSeconds));
        m.put("Caroline", String.valueOf(calories(u, t.swingMs)));
        return m;
    }

    static String title(Store.Train train) {
        String shot = "4".equals(train.trainType) ? "DROP" : "5".equals(train.trainType) ? "LOB" : "6".equals(train.trainType) ? "DRIVE" : "";
        return ("0".equals(train.foreBack) ? "FOREHAND " : "BACKHAND ") + shot;
    }

    /** The user's SportInfo: sessions, wins and bests over everything uploaded. */
    Map<String, Object> sportInfo(Store.User u) {
        Tally all = new Tally();
        for (LinkedHashMap<String, Map<String, Object>> day : u.days.values()) {
            all.add(tally(day.values()));
        }
        double maxSpeed = all.maxSpeed, maxStrength = all.maxStrength;
        int wins = 0;
        for (Store.Play play : u.plays) {
            Tally t = tally(play.swings);
            maxSpeed = Math.max(maxSpeed, t.maxSpeed);
            maxStrength = Math.max(maxStrength, t.maxStrength);
            wins += "0".equals(play.result) ? 1 : 0;
        }
        for (Store.Train train : u.trains) {
            Tally t = tally(train.swings);
            maxSpeed = Math.max(maxSpeed, t.maxSpeed);
            maxStrength = Math.max(maxStrength, t.maxStrength);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("TrainTimes", String.valueOf(u.trains.size()));
        m.put("PlayTimes", String.valueOf(u.plays.size()));
        m.put("PlayWinTimes", String.valueOf(wins));
        m.put("TotalSwings", String.valueOf(all.swings));
        m.put("MaxSpeed", String.valueOf(number(maxSpeed)));
        m.put("MaxStrength", String.valueOf(number(maxStrength)));
        return m;
    }

    /** Swings and top speed of the week (Monday to Sunday) holding a day. */
    Tally week(Store.User u, Calendar day) {
        Calendar monday = Dates.monday(day);
        Tally t = new Tally();
        for (int i = 0; i < 7; i++) {
            t.add(day(u, Dates.day(Dates.addDays(monday, i))));
        }
        return t;
    }

    Map<String, Object> totals(Store.User u, Tally total) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("TotalSwings", String.valueOf(total.swings));
        m.put("TotalDuration", number(total.minutes()));
        m.put("TotalCaroline", (int) Math.round(calories(u, total.swingMs)));
        m.put("MaxSpeed", number(total.maxSpeed));
        m.put("MaxStrength", String.valueOf(number(total.maxStrength)));
        return m;
    }

    /** The earliest of sign-up and the first day with data. */
    Calendar first(Store.User u) {
        Calendar created = Calendar.getInstance();
        created.setTimeInMillis(Long.parseLong(u.createTime) * 1000);
        if (!u.days.isEmpty()) {
            Calendar firstDay = Dates.parseDay(u.days.firstKey());
            if (firstDay.before(created)) {
                return firstDay;
            }
        }
        return created;
    }

    /** The user a statistic is asked for: oneself, or one's student. */
    Store.User target(Store.User u, Map<String, String> p) throws ApiError {
        String id = p.get("userID");
        if (id == null || id.trim().isEmpty() || id.trim().equals(u.id)) {
            return u;
        }
        Store.User other = store.users.get(id.trim());
        if (other == null) {
            throw new ApiError(SquashServer.NO_SUCH_USER, "This username doesn't exist");
        }
        allowed(u, other);
        return other;
    }

    static void allowed(Store.User u, Store.User owner) throws ApiError {
        Store.Relation r = u.relations.get(owner.id);
        if (owner != u && (r == null || !"2".equals(r.type))) {
            throw new ApiError(SquashServer.NOT_ALLOWED, "Only your own and your students' data can be seen");
        }
    }

    Tally day(Store.User u, String day) {
        LinkedHashMap<String, Map<String, Object>> swings = u.days.get(day);
        return swings == null ? new Tally() : tally(swings.values());
    }

    static Tally tally(Iterable<Map<String, Object>> swings) {
        Tally t = new Tally();
        for (Map<String, Object> s : swings) {
            boolean fore = number(s.get("FB")) == 0;
            int shot = (int) number(s.get("AT"));
            t.swings++;
            t.fore += fore ? 1 : 0;
            t.sweet += number(s.get("AH")) == 1 ? 1 : 0;
            if (shot == 4) {
                t.drop++;
                t.dropFore += fore ? 1 : 0;
            } else if (shot == 5) {
                t.lob++;
                t.lobFore += fore ? 1 : 0;
            } else if (shot == 6) {
                t.drive++;
                t.driveFore += fore ? 1 : 0;
            }
            double speed = number(s.get("S")), strength = number(s.get("N"));
            t.maxSpeed = Math.max(t.maxSpeed, speed);
            t.maxStrength = Math.max(t.maxStrength, strength);
            t.sumSpeed += speed;
            t.sumStrength += strength;
            t.swingMs += (long) number(s.get("ST"));
        }
        return t;
    }

    static class Tally {
        int swings, fore, sweet, drop, dropFore, lob, lobFore, drive, driveFore;
        double maxSpeed, maxStrength, sumSpeed, sumStrength;
        long swingMs;

        void add(Tally o) {
            swings += o.swings;
            fore += o.fore;
            sweet += o.sweet;
            drop += o.drop;
            dropFore += o.dropFore;
            lob += o.lob;
            lobFore += o.lobFore;
            drive += o.drive;
            driveFore += o.driveFore;
            maxSpeed = Math.max(maxSpeed, o.maxSpeed);
            maxStrength = Math.max(maxStrength, o.maxStrength);
            sumSpeed += o.sumSpeed;
            sumStrength += o.sumStrength;
            swingMs += o.swingMs;
        }

        /** Time the swings took, in minutes. */
        double minutes() {
            return swingMs / 60000.0;
        }
    }

    /**
     * kcal for a swing time, by the user's gender, age and weight (the app's own table in
     * PlayFragment); 0 while the profile lacks a weight.
     */
    static double calories(Store.User u, long ms) {
        double weight;
        try {
            weight = Double.parseDouble(u.weight);
        } catch (RuntimeException e) {
            return 0;
        }
        String ageText = Dates.age(u.birthday);
        int age = ageText.isEmpty() ? 0 : Integer.parseInt(ageText);
        double a, b;
        if ("0".equals(u.gender)) {
            a = age < 31 ? 14.6 : age < 61 ? 8.6 : 10.4;
            b = age < 31 ? 450 : age < 61 ? 830 : 600;
        } else {
            a = age < 31 ? 15.2 : age < 61 ? 11.5 : 13.4;
            b = age < 31 ? 680 : age < 61 ? 830 : 490;
        }
        return new BigDecimal((b + a * weight) * 0.4 * ms / 3600000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    static Map<String, Object> dates(TreeSet<String> days) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Dates", new ArrayList<>(days));
        return m;
    }

    /** "0.00" form, as the home screen parses it. */
    static String fraction(int part, int whole) {
        return String.format(Locale.US, "%.2f", whole == 0 ? 0.0 : (double) part / whole);
    }

    static double ratio(int part, int whole) {
        return whole == 0 ? 0 : number((double) part / whole * 100) / 100;
    }

    static String average(double minutes, int days) {
        return String.format(Locale.US, "%.1f", days == 0 ? 0.0 : minutes / days);
    }

    /** One decimal. */
    static double number(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static double number(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String text(Object v) {
        return v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())
                ? String.valueOf(((Number) v).longValue()) : String.valueOf(v);
    }

    static String value(Map<String, String> p, String name, String fallback) {
        String v = p.get(name);
        return v == null || v.trim().isEmpty() ? fallback : v.trim();
    }

    /** "HH:mm:ss" of a "yyyy-MM-dd HH:mm:ss" text. */
    static String timeOf(String dateTime) {
        String[] parts = dateTime.trim().split(" ");
        return parts.length > 1 ? parts[1] : "00:00:00";
    }
}

package com.zalriro.stubs.server;

import com.zalriro.stubs.server.SquashServer.ApiError;
import com.zalriro.stubs.server.SquashServer.Route;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (see SquashServer): SocialCon and the weekly rank. A friend request is a
 * message (Type "0", State "0" waiting, "1" accepted, "2" declined); accepting makes both users
 * friends. Relations are kept on both sides: "0" friend, "1" coach, "2" student, so when B is A's
 * coach, A is B's student. getSocialUser answers "-1" for a user without a relation.
 */
class Social {
    static final int MESSAGE_PAGE = 20;
    static final String FRIEND = "0", COACH = "1", STUDENT = "2";
    final Store store;
    final Sports sports;

    Social(Store store, Sports sports) {
        this.store = store;
        this.sports = sports;
    }

    void register(Map<String, Route> r) {
        r.put("SocialCon/search", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                String key = p.get("searchKey") == null ? "" : p.get("searchKey").trim().toLowerCase();
                List<Map<String, Object>> found = new ArrayList<>();
                if (key.isEmpty()) {
                    return found;
                }
                for (Store.User other : store.users.values()) {
                    if (other != u && (other.name().toLowerCase().contains(key)
                            || (other.email != null && other.email.contains(key)))) {
                        found.add(rankItem(other, Calendar.getInstance()));
                    }
                }
                return found;
            }
        });
        r.put("SocialCon/addFriend", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User other = user(SquashServer.require(p, "userID"));
                if (other == u) {
                    throw new ApiError(SquashServer.NOT_ALLOWED, "You can't add yourself");
                }
                if (u.relations.containsKey(other.id)) {
                    throw new ApiError(SquashServer.ALREADY_FRIENDS, "You are already friends");
                }
                for (Store.Message m : store.messages) {
                    if ("0".equals(m.state) && ((m.from.equals(u.id) && m.to.equals(other.id))
                            || (m.from.equals(other.id) && m.to.equals(u.id)))) {
                        throw new ApiError(SquashServer.REQUEST_WAITING, "A friend request between you is already waiting");
                    }
                }
                Store.Message m = new Store.Message();
                m.id = String.valueOf(store.nextMessageId++);
                m.from = u.id;
                m.to = other.id;
                m.type = "0";
                m.state = "0";
                m.msg = u.name() + " wants to be your friend";
                m.createTime = Dates.nowTime();
                m.updateTime = m.createTime;
                store.messages.add(m);
                return "Friend request sent";
            }
        });
        r.put("SocialCon/getMsgList", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                List<Store.Message> mine = new ArrayList<>();
                for (Store.Message m : store.messages) {
                    if ((m.from.equals(u.id) || m.to.equals(u.id)) && !m.hiddenFor.contains(u.id)) {
                        mine.add(m);
                    }
                }
                SquashServer.sortBy(mine, new Comparator<Store.Message>() {
                    @Override
                    public int compare(Store.Message a, Store.Message b) {
                        return Integer.parseInt(b.id) - Integer.parseInt(a.id);
                    }
                });
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Message m : SquashServer.page(mine, SquashServer.page(p), MESSAGE_PAGE)) {
                    Store.User from = store.users.get(m.from), to = store.users.get(m.to);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("ID", m.id);
                    row.put("From", m.from);
                    row.put("FromUserName", from.name());
                    row.put("FromUserIcon", from.icon);
                    row.put("To", m.to);
                    row.put("ToUserName", to.name());
                    row.put("ToUserIcon", to.icon);
                    row.put("Type", m.type);
                    row.put("State", m.state);
                    row.put("Msg", m.msg);
                    row.put("CreateTime", m.createTime);
                    row.put("UpdateTime", m.updateTime);
                    rows.add(row);
                }
                return rows;
            }
        });
        r.put("SocialCon/operateFriendMsg", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.Message m = message(u, SquashServer.require(p, "msgID"));
                String state = SquashServer.require(p, "state");
                if (!m.to.equals(u.id)) {
                    throw new ApiError(SquashServer.NOT_ALLOWED, "Only the receiver can answer a request");
                }
                if (!"0".equals(m.state)) {
                    throw new ApiError(SquashServer.NOT_ALLOWED, "This request has been answered");
                }
                if (!"1".equals(state) && !"2".equals(state)) {
                    throw new ApiError(SquashServer.NOT_ALLOWED, "Unknown answer");
                }
                m.state = state;
                m.updateTime = Dates.nowTime();
                if ("1".equals(state)) {
                    relate(u, user(m.from), FRIEND, FRIEND);
                    return "You are friends now";
                }
                return "Request declined";
            }
        });
        r.put("SocialCon/delMsg", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                message(u, SquashServer.require(p, "msgID")).hiddenFor.add(u.id);
                return "Deleted";
            }
        });
        r.put("SocialCon/getFriendList", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                List<Map<String, Object>> coaches = new ArrayList<>(), friends = new ArrayList<>(), students = new ArrayList<>();
                for (Map.Entry<String, Store.Relation> e : u.relations.entrySet()) {
                    Store.User other = store.users.get(e.getKey());
                    Store.Relation rel = e.getValue();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("FriendID", other.id);
                    row.put("FriendUserName", other.name());
                    row.put("FriendIcon", other.icon);
                    row.put("Type", rel.type);
                    row.put("Flag", "1");
                    row.put("CreateTime", rel.createTime);
                    row.put("UpdateTime", rel.updateTime);
                    (COACH.equals(rel.type) ? coaches : STUDENT.equals(rel.type) ? students : friends).add(row);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("CoachList", coaches);
                m.put("FriendList", friends);
                m.put("StudentList", students);
                return m;
            }
        });
        r.put("SocialCon/getSocialUser", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User other = user(SquashServer.require(p, "userID"));
                Store.Relation rel = u.relations.get(other.id);
                Map<String, Object> info = new LinkedHashMap<>();
                Map<String, Object> profile = new LinkedHashMap<>();
                profile.put("UserName", other.name());
                profile.put("Icon", other.icon);
                profile.put("Age", Dates.age(other.birthday));
                profile.put("Gender", other.gender);
                profile.put("Address", other.address);
                profile.put("Email", rel == null ? "" : other.email);
                profile.put("Birthday", other.birthday);
                profile.put("Handed", other.handed);
                profile.put("Weight", other.weight);
                profile.put("Height", other.height);
                info.put("UserInfo", profile);
                info.put("Racket", Account.racket(other));
                info.put("Shoes", Account.shoes(other));
                info.put("SportInfo", sports.sportInfo(other));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Type", rel == null ? "-1" : rel.type);
                m.put("Info", info);
                return m;
            }
        });
        r.put("SocialCon/setCoach", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                relate(u, friend(u, SquashServer.require(p, "userID")), COACH, STUDENT);
                return "Coach set";
            }
        });
        r.put("SocialCon/setStudent", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                relate(u, friend(u, SquashServer.require(p, "userID")), STUDENT, COACH);
                return "Student set";
            }
        });
        r.put("SocialCon/delCoach", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User other = friend(u, SquashServer.require(p, "friendID"));
                if (!COACH.equals(u.relations.get(other.id).type)) {
                    throw new ApiError(SquashServer.NOT_ALLOWED, "This friend is not your coach");
                }
                relate(u, other, FRIEND, FRIEND);
                return "Coach removed";
            }
        });
        r.put("SocialCon/delStudent", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User other = friend(u, SquashServer.require(p, "friendID"));
                if (!STUDENT.equals(u.relations.get(other.id).type)) {
                    throw new ApiError(SquashServer.NOT_ALLOWED, "This friend is not your student");
                }
                relate(u, other, FRIEND, FRIEND);
                return "Student removed";
            }
        });
        r.put("SocialCon/delFriend", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User other = friend(u, SquashServer.require(p, "friendID"));
                u.relations.remove(other.id);
                other.relations.remove(u.id);
                return "Friend removed";
            }
        });
        r.put("SportCon/getWeekRank", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                final Calendar day = Dates.parseDay(SquashServer.require(p, "date"));
                if (day == null) {
                    throw new ApiError(SquashServer.NOT_ALLOWED, "The date is not readable");
                }
                final boolean bySpeed = "1".equals(p.get("type"));
                List<Map<String, Object>> rows = new ArrayList<>();
                rows.add(rankItem(u, day));
                for (String id : u.relations.keySet()) {
                    rows.add(rankItem(store.users.get(id), day));
                }
                SquashServer.sortBy(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        double x = bySpeed ? (Float) a.get("MaxSpeed") : Integer.parseInt((String) a.get("Swings"));
                        double y = bySpeed ? (Float) b.get("MaxSpeed") : Integer.parseInt((String) b.get("Swings"));
                        return Double.compare(y, x);
                    }
                });
                return rows;
            }
        });
    }

    /** A user's swings and top speed in the week holding a day. */
    Map<String, Object> rankItem(Store.User user, Calendar day) {
        Sports.Tally week = sports.week(user, day);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("UserID", user.id);
        m.put("UserName", user.name());
        m.put("Icon", user.icon);
        m.put("Swings", String.valueOf(week.swings));
        m.put("MaxSpeed", (float) Sports.number(week.maxSpeed));
        return m;
    }

    /** Sets both sides of a relation, keeping when it began. */
    static void relate(Store.User u, Store.User other, String mine, String theirs) {
        String now = Dates.nowTime();
        set(u, other.id, mine, now);
        set(other, u.id, theirs, now);
    }

    static void set(Store.User u, String otherId, String type, String now) {
        Store.Relation rel = u.relations.get(otherId);
        if (rel == null) {
            u.relations.put(otherId, new Store.Relation(type, now));
        } else {
            rel.type = type;
            rel.updateTime = now;
        }
    }

    Store.User user(String id) throws ApiError {
        Store.User other = store.users.get(id.trim());
        if (other == null) {
            throw new ApiError(SquashServer.NO_SUCH_USER, "This username doesn't exist");
        }
        return other;
    }

    Store.User friend(Store.User u, String id) throws ApiError {
        Store.User other = user(id);
        if (!u.relations.containsKey(other.id)) {
            throw new ApiError(SquashServer.NOT_ALLOWED, "You are not friends");
        }
        return other;
    }

    Store.Message message(Store.User u, String id) throws ApiError {
        for (Store.Message m : store.messages) {
            if (m.id.equals(id) && (m.from.equals(u.id) || m.to.equals(u.id)) && !m.hiddenFor.contains(u.id)) {
                return m;
            }
        }
        throw new ApiError(SquashServer.NOT_ALLOWED, "No such message");
    }
}

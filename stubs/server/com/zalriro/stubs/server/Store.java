package com.zalriro.stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in server's memory (see SquashServer): accounts, upload grants and files, sessions, day
 * data, relations and messages. Guarded by the server's lock on this object.
 */
class Store {
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> byEmail = new HashMap<>();
    final Map<String, User> byOpenId = new HashMap<>();
    final Map<String, Grant> grants = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, byte[]> firmware = new HashMap<>();
    /** Latest firmware per sensor model: version, remark, file key. */
    final Map<String, String[]> firmwareVersions = new HashMap<>();
    /** Mails the server has sent, per address (password resets). */
    final Map<String, List<String>> mails = new HashMap<>();
    /** Pictures uploaded by a Facebook user before the account exists, by openId. */
    final Map<String, String> pendingIcons = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    int nextUserId = 10001, nextSessionId = 1, nextMessageId = 1;

    static class User {
        String id, email, passwordHash, salt, token, createTime, openId, facebookToken;
        String firstLogin = "1";
        String firstName = "", lastName = "", gender = "", birthday = "", height = "", weight = "", handed = "", address = "";
        String icon = "", racquet = "", unit = "";
        String racketBrand = "", racketModel = "", racketSelection = "", racketPic = "";
        String shoesBrand = "", shoesModel = "", shoesPic = "";
        long lastReset;
        final List<Play> plays = new ArrayList<>();
        final List<Train> trains = new ArrayList<>();
        /** Day data: date (yyyy-MM-dd) → swing index (I) → swing. */
        final TreeMap<String, LinkedHashMap<String, Map<String, Object>>> days = new TreeMap<>();
        final Map<String, String> dayMac = new HashMap<>();
        final Map<String, String> dayFirmware = new HashMap<>();
        final Map<String, String> dayUploaded = new HashMap<>();
        final Map<String, String> dayCreated = new HashMap<>();
        /** Other user id → relation: "0" friend, "1" that user is my coach, "2" my student. */
        final Map<String, Relation> relations = new LinkedHashMap<>();
        final List<String[]> feedback = new ArrayList<>();

        String name() {
            String name = (firstName + " " + lastName).trim();
            return name.isEmpty() ? (email == null || email.isEmpty() ? "User " + id : email) : name;
        }
    }

    static class Relation {
        String type, createTime, updateTime;

        Relation(String type, String time) {
            this.type = type;
            this.createTime = time;
            this.updateTime = time;
        }
    }

    static class Play {
        String id, uploadTime, date, startTime, endTime, result;
        long sportSeconds;
        List<Map<String, Object>> swings;
    }

    static class Train {
        String id, uploadTime, trainTime, trainType, foreBack;
        long sportSeconds;
        List<Map<String, Object>> swings;
    }

    static class Message {
        String id, from, to, type, msg, state, createTime, updateTime;
        final List<String> hiddenFor = new ArrayList<>();
    }

    /** What an upload token allows, and what an upload with it changes. */
    static class Grant {
        String key;
        long deadline;

        void uploaded(String url) {
        }
    }
}

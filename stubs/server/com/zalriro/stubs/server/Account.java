package com.zalriro.stubs.server;

import com.zalriro.stubs.server.SquashServer.ApiError;
import com.zalriro.stubs.server.SquashServer.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (see SquashServer): LoginCon, MemberCon and Feedbacks. Passwords arrive as the
 * app's unsalted MD5 and are kept salted and hashed again; each sign-in issues a new token.
 */
class Account {
    final SquashServer server;
    final Store store;

    Account(SquashServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register(Map<String, Route> r) {
        r.put("LoginCon/emailRegister", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                String email = SquashServer.require(p, "email").toLowerCase();
                if (store.byEmail.containsKey(email)) {
                    throw new ApiError(SquashServer.EMAIL_TAKEN, "The username is not available");
                }
                Store.User user = newUser();
                user.email = email;
                setPassword(user, SquashServer.require(p, "pwd"));
                store.byEmail.put(email, user);
                return signIn(user);
            }
        });
        r.put("LoginCon/emailLogin", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User user = store.byEmail.get(SquashServer.require(p, "email").toLowerCase());
                if (user == null) {
                    throw new ApiError(SquashServer.NO_SUCH_USER, "This username doesn't exist");
                }
                if (!hash(user.salt, SquashServer.require(p, "pwd")).equals(user.passwordHash)) {
                    throw new ApiError(SquashServer.WRONG_PASSWORD, "Username or password is incorrect");
                }
                return signIn(user);
            }
        });
        r.put("LoginCon/facebookLogin", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                Store.User user = store.byOpenId.get(SquashServer.require(p, "openId"));
                if (user == null) {
                    throw new ApiError(SquashServer.UNKNOWN_FACEBOOK, "This Facebook account is not registered");
                }
                // The Facebook token can't be checked with Facebook here; the latest one is kept.
                user.facebookToken = SquashServer.require(p, "token");
                return signIn(user);
            }
        });
        r.put("LoginCon/facebookRegister", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                String openId = SquashServer.require(p, "openId");
                if (store.byOpenId.containsKey(openId)) {
                    throw new ApiError(SquashServer.EMAIL_TAKEN, "This Facebook account is already registered");
                }
                String email = p.get("email") == null ? "" : p.get("email").trim().toLowerCase();
                if (!email.isEmpty() && store.byEmail.containsKey(email)) {
                    throw new ApiError(SquashServer.EMAIL_TAKEN, "The username is not available");
                }
                Store.User user = newUser();
                user.openId = openId;
                user.facebookToken = SquashServer.md5(SquashServer.require(p, "token"));
                user.email = email;
                if (!email.isEmpty()) {
                    store.byEmail.put(email, user);
                }
                if (p.get("pwd") != null && !p.get("pwd").isEmpty()) {
                    setPassword(user, p.get("pwd"));
                }
                saveProfile(user, p);
                user.icon = value(p, "Icon", store.pendingIcons.containsKey(openId) ? store.pendingIcons.remove(openId) : "");
                user.racquet = value(p, "Racquet", "");
                user.racketSelection = user.racquet;
                store.byOpenId.put(openId, user);
                return signIn(user);
            }
        });
        r.put("LoginCon/getMyPwd", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                return resetPassword(SquashServer.require(p, "email").toLowerCase());
            }
        });
        r.put("MemberCon/getMyPwd", r.get("LoginCon/getMyPwd"));
        r.put("MemberCon/getUserInfo", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                return userInfo(u);
            }
        });
        r.put("MemberCon/saveUserInfo", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                saveProfile(u, p);
                u.firstLogin = "0";
                return "Saved";
            }
        });
        r.put("MemberCon/changePwd", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                if (u.passwordHash != null && !hash(u.salt, SquashServer.require(p, "oldPwd")).equals(u.passwordHash)) {
                    throw new ApiError(SquashServer.WRONG_PASSWORD, "Username or password is incorrect");
                }
                setPassword(u, SquashServer.require(p, "pwd"));
                return "Password changed";
            }
        });
        r.put("MemberCon/saveUnitMeasure", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                u.unit = SquashServer.require(p, "unit");
                return "Saved";
            }
        });
        r.put("MemberCon/saveShoes", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                u.shoesBrand = value(p, "brand", u.shoesBrand);
                u.shoesModel = value(p, "note", u.shoesModel);
                return "Saved";
            }
        });
        r.put("MemberCon/saveRacket", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                u.racketSelection = value(p, "racketSelection", u.racketSelection);
                u.racquet = u.racketSelection;
                u.racketBrand = value(p, "brand", u.racketBrand);
                u.racketModel = value(p, "note", u.racketModel);
                return "Saved";
            }
        });
        r.put("MemberCon/getUpToken", new Route() {
            @Override
            public Object answer(final Store.User u, Map<String, String> p) {
                String key = "icon/" + u.id + "/" + SquashServer.randomHex(6) + ".jpg";
                String token = server.grant(key, new Store.Grant() {
                    @Override
                    void uploaded(String url) {
                        u.icon = url;
                    }
                });
                return upload(key, token);
            }
        });
        r.put("MemberCon/getUpIconToken", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                final String openId = SquashServer.require(p, "openId");
                SquashServer.require(p, "token");
                final Store.User owner = store.byOpenId.get(openId);
                String key = "icon/fb" + SquashServer.md5(openId).substring(0, 12) + "/" + SquashServer.randomHex(6) + ".jpg";
                String token = server.grant(key, new Store.Grant() {
                    @Override
                    void uploaded(String url) {
                        if (owner != null) {
                            owner.icon = url;
                        } else {
                            store.pendingIcons.put(openId, url);
                        }
                    }
                });
                return upload(key, token);
            }
        });
        r.put("MemberCon/getRacketIconToken", new Route() {
            @Override
            public Object answer(final Store.User u, Map<String, String> p) {
                String key = "racket/" + u.id + "/" + SquashServer.randomHex(6) + ".jpg";
                return upload(key, server.grant(key, new Store.Grant() {
                    @Override
                    void uploaded(String url) {
                        u.racketPic = url;
                    }
                }));
            }
        });
        r.put("MemberCon/getShoesIconToken", new Route() {
            @Override
            public Object answer(final Store.User u, Map<String, String> p) {
                String key = "shoes/" + u.id + "/" + SquashServer.randomHex(6) + ".jpg";
                return upload(key, server.grant(key, new Store.Grant() {
                    @Override
                    void uploaded(String url) {
                        u.shoesPic = url;
                    }
                }));
            }
        });
        r.put("Feedbacks/getUpToken", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) {
                // Feedback screenshots take keys the app builds, so the token allows any key.
                return upload(null, server.grant(null, new Store.Grant()));
            }
        });
        r.put("Feedbacks/addFeedBack", new Route() {
            @Override
            public Object answer(Store.User u, Map<String, String> p) throws ApiError {
                u.feedback.add(new String[]{SquashServer.require(p, "text"), value(p, "screenshots", ""),
                        value(p, "firmwareVersion", ""), value(p, "connect", ""), Dates.nowTime()});
                return "Thank you for your feedback";
            }
        });
    }

    Store.User newUser() {
        Store.User user = new Store.User();
        user.id = String.valueOf(store.nextUserId++);
        user.createTime = String.valueOf(System.currentTimeMillis() / 1000);
        store.users.put(user.id, user);
        return user;
    }

    void setPassword(Store.User user, String md5) {
        user.salt = SquashServer.randomHex(8);
        user.passwordHash = hash(user.salt, md5);
    }

    static String hash(String salt, String md5) {
        return SquashServer.sha256(salt + ":" + md5.toLowerCase());
    }

    /** A new token for each sign-in; the previous one stops signing. */
    Map<String, Object> signIn(Store.User user) {
        user.token = SquashServer.randomHex(16);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", user.id);
        m.put("Token", user.token);
        m.put("Email", user.email);
        m.put("CreateGMTTime", user.createTime);
        m.put("IsFirstLogin", user.firstLogin);
        return m;
    }

    /** A new password is mailed; a second request within a minute is refused. */
    String resetPassword(String email) throws ApiError {
        Store.User user = store.byEmail.get(email);
        if (user == null) {
            throw new ApiError(SquashServer.NO_SUCH_USER, "This username doesn't exist");
        }
        long now = System.currentTimeMillis();
        if (now - user.lastReset < 60000) {
            throw new ApiError(SquashServer.TOO_FREQUENT, "The request is too frequent, please try again in a minute");
        }
        user.lastReset = now;
        String password = SquashServer.randomHex(4);
        setPassword(user, SquashServer.md5(password));
        List<String> box = store.mails.get(email);
        if (box == null) {
            box = new ArrayList<>();
            store.mails.put(email, box);
        }
        box.add("Your new password is " + password);
        return "A new password has been sent to " + email;
    }

    static void saveProfile(Store.User u, Map<String, String> p) {
        u.firstName = value(p, "FirstName", u.firstName);
        u.lastName = value(p, "LastName", u.lastName);
        u.birthday = value(p, "Birthday", u.birthday);
        u.gender = value(p, "Gender", u.gender);
        u.height = value(p, "Height", u.height);
        u.weight = value(p, "Weight", u.weight);
        u.handed = value(p, "Handed", u.handed);
        u.address = value(p, "Address", u.address);
        u.firstLogin = "0";
    }

    static String value(Map<String, String> p, String name, String old) {
        String v = p.get(name);
        return v == null ? old : v.trim();
    }

    static Map<String, Object> upload(String key, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("token", token);
        return m;
    }

    /** The full profile; the token is left out, the app keeps its own form of it. */
    Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", u.id);
        m.put("Email", u.email);
        m.put("FirstName", u.firstName);
        m.put("LastName", u.lastName);
        m.put("Age", Dates.age(u.birthday));
        m.put("Gender", u.gender);
        m.put("Height", u.height);
        m.put("Weight", u.weight);
        m.put("Handed", u.handed);
        m.put("Address", u.address);
        m.put("Birthday", u.birthday);
        m.put("Icon", u.icon);
        m.put("Racquet", u.racquet);
        m.put("UnitMeasure", u.unit);
        m.put("CreateGMTTime", u.createTime);
        m.put("IsFirstLogin", u.firstLogin);
        m.put("SportInfo", server.sports.sportInfo(u));
        m.put("Racket", racket(u));
        m.put("Shoes", shoes(u));
        return m;
    }

    static Map<String, Object> racket(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Brand", u.racketBrand);
        m.put("Model", u.racketModel);
        m.put("RacketSelection", u.racketSelection);
        m.put("PicUrl", u.racketPic);
        return m;
    }

    static Map<String, Object> shoes(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Brand", u.shoesBrand);
        m.put("Model", u.shoesModel);
        m.put("PicUrl", u.shoesPic);
        return m;
    }
}

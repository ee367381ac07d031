/*
 * Declares the friend, coach, student, message and ranking calls, together with a set of endpoint
 * path constants. Each method takes the caller's token and an IApiCallbackListener and returns
 * nothing, so results arrive only through the listener.
 */
package com.zalriro.squashspark.data.api.friend;

import com.zalriro.squashspark.data.api.IApiCallbackListener;

public interface IFriendApi {

	/**
	 * Paths are relative. All of them are under SocialCon/ except the week rank path, which is
	 * under SportCon/.
	 */
	String API_GET_FRIEND_LIST = "SocialCon/getFriendList";
	String API_DEL_FRIDEND = "SocialCon/delFriend";
	String API_ADD_FRIEND = "SocialCon/addFriend";
	String API_OPERTE_FRIENDMSG = "SocialCon/operateFriendMsg";
	String API_DEL_MSG = "SocialCon/delMsg";
	String API_SEARCH_FRIEND = "SocialCon/search";
	String API_DEL_COCAL = "SocialCon/delCoach";
	String API_DEL_STUDENT = "SocialCon/delStudent";
	String API_GET_SOCIAL_USER = "SocialCon/getSocialUser";
	String API_SET_COACH = "SocialCon/setCoach";
	String API_SET_STUDENT = "SocialCon/setStudent";
	/**
	 * 获取Msg List
	 */
	String API_GET_MSGLIST = "SocialCon/getMsgList";
	/**
	 * 获取排行
	 */
	String API_GET_WEEK_RANK = "SportCon/getWeekRank";

	void getFriendList( String token, IApiCallbackListener listener);
	void deleteFriend( String token,String friendID, IApiCallbackListener listener);
	void addFriend( String token,String userID, IApiCallbackListener listener);
	void operateFriendMsg(String token, String msgID, String state, IApiCallbackListener listener);
	void getMsgList(String token, int page, IApiCallbackListener listener);
	void deleteMsg(String token, String msgID,  IApiCallbackListener listener);
	void searchFriend(String token,String searchKey, IApiCallbackListener listener);
	/**
	 * The delete calls identify the target by friendID, while the add and set calls take a userID.
	 */
	void deleteCoach(String token,String friendID,IApiCallbackListener listener);
	void deleteStudend(String token,String friendID,IApiCallbackListener listener);
	void getSocialUser(String token,String userID,IApiCallbackListener listener);
	void setCoach(String token,String userID,IApiCallbackListener listener);
	void setStudent(String token,String userID,IApiCallbackListener listener);

	/**
	 * In the implementation, date and numberType are sent as the date and type fields.
	 */
	void getWeekRank(String token,String date,String numberType,IApiCallbackListener listener);
}

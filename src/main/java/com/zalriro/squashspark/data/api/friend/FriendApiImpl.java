/*
 * Implements the friend, coach, student, message and ranking calls. Each call builds a small map
 * of request fields, captures the expected reply shape as a Gson Type, and hands these with the
 * token and listener to the shared HttpEngine's postHandle. No method returns a value. The
 * listener is passed straight through, so results come only through it. The methods share no state
 * beyond the engine reference and can be called in any order; single replies parse as ApiResponse
 * and lists as ApiArrayResponse.
 */
package com.zalriro.squashspark.data.api.friend;

import com.zalriro.squashspark.data.HttpEngine;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.FriendInfoBean;
import com.zalriro.squashspark.data.api.model.FriendListBean;
import com.zalriro.squashspark.data.api.model.FriendMsgBean;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FriendApiImpl implements IFriendApi{


	/**
	 * Taken from HttpEngine.getInstance() when the object is built; both constructors get it
	 * because field initializers run before either constructor body.
	 */
	private HttpEngine mHttpEngine = HttpEngine.getInstance();

	private String requsetTag;



	public FriendApiImpl(){
	}

	public FriendApiImpl(String requsetTag){
	// this() runs the no-argument constructor first, so mHttpEngine is already set before the tag
	// is stored.
	this();
		this.requsetTag = requsetTag;
	}

	@Override
	public void addFriend(String token, String userID, IApiCallbackListener listener) {
		// Raw map of field name to value for the request; addFriend, setCoach and setStudent each
		// send the same single userID field and expect the same ApiResponse<String> reply.
		Map map = new HashMap();
		map.put("userID",userID);
		// The anonymous TypeToken subclass keeps the generic argument at runtime, so postHandle
		// receives ApiResponse<String> rather than the erased ApiResponse.
		Type tType = new TypeToken<ApiResponse<String>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void setCoach(String token, String userID, IApiCallbackListener listener) {
		Map map = new HashMap();
		map.put("userID",userID);
		Type tType = new TypeToken<ApiResponse<String>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void setStudent(String token, String userID, IApiCallbackListener listener) {
		Map map = new HashMap();
		map.put("userID",userID);
		Type tType = new TypeToken<ApiResponse<String>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void deleteCoach(String token, String friendID, IApiCallbackListener listener) {
		// The three delete calls for coach, student and friend differ only in method name; each
		// sends one friendID field.
		Map map = new HashMap();
		map.put("friendID",friendID);
		Type tType = new TypeToken<ApiResponse<String>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void deleteStudend(String token, String friendID, IApiCallbackListener listener) {
		Map map = new HashMap();
		map.put("friendID",friendID);
		Type tType = new TypeToken<ApiResponse<String>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void deleteFriend(String token, String friendID, IApiCallbackListener listener) {
		Map map = new HashMap();
		map.put("friendID",friendID);
		Type tType = new TypeToken<ApiResponse<String>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void searchFriend(String token, String searchKey, IApiCallbackListener listener){
		Map map = new HashMap();
		map.put("searchKey",searchKey);
		// Search results are parsed as an array of RankItem, the same element type getWeekRank
		// uses.
		Type tType = new TypeToken<ApiArrayResponse<RankItem>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void getSocialUser(String token, String userID, IApiCallbackListener listener) {
		Map map = new HashMap();
		map.put("userID",userID);
		Type tType = new TypeToken<ApiResponse<FriendInfoBean>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void getFriendList(String token, IApiCallbackListener listener) {
		// No fields are added, so only the token goes with this request.
		HashMap map = new HashMap();
		Type tType = new TypeToken<ApiResponse<FriendListBean>>() {}.getType();
		mHttpEngine.postHandle(map, token,tType, listener);
	}

	@Override
	public void operateFriendMsg(String token, String msgID, String state, IApiCallbackListener listener) {

		Map map = new HashMap();
		// msgID and state are both passed through as given; the state value is not checked here.
		map.put("msgID",msgID);
		map.put("state",state);
		Type tType = new TypeToken<ApiResponse<String>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void getMsgList(String token, int page, IApiCallbackListener listener){
		Map map = new HashMap();
		// page+"" turns the int into a String, e.g. 3 becomes "3", so every map value is a String.
		map.put("page",page+"");
		Type tType = new TypeToken<ApiArrayResponse<FriendMsgBean>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void deleteMsg(String token, String msgID, IApiCallbackListener listener) {
		Map map = new HashMap();
		map.put("msgID",msgID);
		Type tType = new TypeToken<ApiResponse<String>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

	@Override
	public void getWeekRank(String token, String date, String numberType, IApiCallbackListener listener) {
		Map map = new HashMap();
		map.put("date",date);
		// numberType is sent under the key type, not numberType.
		map.put("type",numberType);
		Type tType = new TypeToken<ApiArrayResponse<RankItem>>() {
		}.getType();
		this.mHttpEngine.postHandle(map,token,tType,listener);
	}

}

/*
 * Wraps the server's request API for the video, voting, comment and personal-page screens. Each
 * method puts a "por" operation code and its arguments into a map, sends it through
 * ConnectionUtil, and parses the JSON reply with fastjson into a value object, or returns the raw
 * reply string. Most methods catch a parse failure and return an object parsed from the fixed
 * error reply instead, so callers check the result code rather than handle the exception.
 * getVideoListInfo and getVideoDetail have no such catch, so a bad reply reaches the caller as an
 * exception. Callers reach the class only through getInstance, and it keeps no state between calls
 * beyond its constants.
 */
package com.pridenix.meilixiaoyuan.dao;

import com.alibaba.fastjson.JSON;
import com.dradatro.activitymodule.FlyApplication;
import com.pridenix.meilixiaoyuan.entity.videoDB.BaseVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.LikeIsPraiseVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.RecVideoListVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.VideoDetailVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.BaseCommentVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.CommentInfo;
import com.pridenix.meilixiaoyuan.entity.voteDB.CommentListVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.HotCommentVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.PersonalVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.ShareResultVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteDetails;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteSendWordVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteState;
import com.pridenix.meilixiaoyuan.entity.voteDB.voteBaseVo;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * All callers share the one instance returned by getInstance, so fields here must stay read-only.
 */
public class RemoteImpl implements IRemote {
	/**
	 * Created eagerly when the class loads; the private constructor below stops any second
	 * instance.
	 */
	private static IRemote remote = new RemoteImpl();
	/**
	 * Sent as the "channel" value with every vote in sendVote, so the server can tell which client
	 * the vote came from.
	 */
	private final String LIAONING = "XN01_SINOSNS_MLXY";
	/**
	 * Fallback reply used when parsing the server text throws. It carries code 1000 and a
	 * user-facing message, so the result has the same shape as a real error reply. It uses the
	 * unquoted-key, single-quote form that fastjson's default parse features accept.
	 */
	private String JsonException = "{code:1000,message:'服务器开小差了...'}";
	private final int PAGE_SIZE = 10;

	private RemoteImpl() {
	}

	public static IRemote getInstance() {
		return remote;
	}

	/**
	 * String.valueOf turns a null argument into the text "null" before encoding, so null is sent
	 * as that word rather than throwing. URLEncoder then escapes reserved characters, for example
	 * "a b&c" becomes "a+b%26c".
	 */
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
    // 解析失败时按错误信息生成对象
	private BaseVo Json2Bean(String json, Class T) {
		BaseVo o = null;
		try {
			o = (BaseVo) JSON.parseObject(json, T);
		} catch (Exception e) {
			e.printStackTrace();
			o = (BaseVo) JSON.parseObject(JsonException, T);
		}
		return o;
	}
    // 视频首页
	@Override
	public HomeVideoVo getVideoListInfo(int size,int periods,String userID) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		// Every map posted through ConnectionUtil.post carries "por"; the server uses it to choose
		// the operation, and the other keys are that operation's arguments.
		param.put("por", "1201");
		param.put("userId",userID);
		param.put("size", size);
		param.put("periods", periods);
		String result = ConnectionUtil.post(param);
		HomeVideoVo vo = JSON.parseObject(result, HomeVideoVo.class);
		return vo;
	}
	//获取更多视频
	@Override
	public String getMoreVideo(int size,int periods,int page,String userID) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "1202");
		param.put("userId",userID);
		param.put("size", size);
		param.put("periods", periods);
		param.put("page", page);
		// The page number is sent alongside size and periods, so page 2 with size 10 asks the
		// server for the next ten items of that period.
		String result = ConnectionUtil.post(param);
		return result;
	}
	//投票的热点列表VoteHotListVo
	@Override
	public VoteHotListVo getVoteHotList(String pageNum,String pageStep, String type,String userName) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "110");
		param.put("pageNum", pageNum);
		param.put("pageStep", pageStep);
		param.put("type", type);
		param.put("userName", userName);
		// The paging values are strings and are passed through unchanged; any number formatting is
		// left to the caller.
		String result = ConnectionUtil.post(param);
		VoteHotListVo terminalVo = null;
		try {
			terminalVo = JSON.parseObject(result, VoteHotListVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			terminalVo = JSON.parseObject(JsonException, VoteHotListVo.class);
		}
		return terminalVo;
	}
    // 投票
	@Override
	public VoteState sendVote(String id, String optionsId,String userName)
			throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "111");
		param.put("userName", userName);
		param.put("id", id);
		param.put("ops_id", optionsId);
		param.put("channel", LIAONING);
		String result = ConnectionUtil.post(param);
		VoteState voteState = null;
		try {
			// A parse exception is caught below and replaced by the fallback object, so the caller
			// sees code 1000 instead of an exception.
			voteState = JSON.parseObject(result, VoteState.class);
		} catch (Exception e) {
			e.printStackTrace();
			voteState = JSON.parseObject(JsonException, VoteState.class);
		}
		return voteState;
	}
    // 分享 ShareResultVo
	@Override
	public ShareResultVo getShareResult(String type, String id, String golds, String gameName) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "642");
		param.put("id", id);
		// The invite code is read from the global Constants at call time, so the value sent is
		// whatever that field holds when the share is reported.
		param.put("yqm", Constants.userInviteCode);
		param.put("type", type);
		param.put("jinbi", golds);
		param.put("name", gameName);

		String result = ConnectionUtil.post(param);
		ShareResultVo vo = null;
		try {
			vo = JSON.parseObject(result, ShareResultVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, ShareResultVo.class);
		}
		return vo;
	}

	// 删除单个投票
	@Override
	public voteBaseVo deleteVote(String id,String userName) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		// Deleting needs both the vote id and the user name; the server receives them as separate
		// keys.
		param.put("por", "115");
		param.put("userName", userName);
		param.put("id", id);
		String result = ConnectionUtil.post(param);
		voteBaseVo base = null;
		try {
			base = JSON.parseObject(result, voteBaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			base = JSON.parseObject(JsonException, voteBaseVo.class);
		}
		return base;
	}
	//发起文字投票
	@Override
	public VoteSendWordVo faQiVote(String title,String type,String options,String userName) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "112");
		param.put("userName", userName);
		param.put("title", title);
		param.put("type", type);
		// The options arrive already packed into one string, and the method does not split or
		// check them.
		param.put("options", options);
		String result = ConnectionUtil.post(param);
		VoteSendWordVo terminalVo = null;
		try {
			terminalVo = JSON.parseObject(result, VoteSendWordVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			terminalVo = JSON.parseObject(JsonException, VoteSendWordVo.class);
		}
		return terminalVo;
	}
	//发起图片文字投票
	@Override
	public  voteBaseVo faQiVotePic(String id,String text,String img,String userName) throws Exception{
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "114");
		param.put("userName", userName);
		param.put("id", id);
		param.put("text", text);
		param.put("img", img);
		// The suffix is always sent as "jpg", whatever image data is in img.
		param.put("suffix", "jpg");
		String result = ConnectionUtil.post(param);
		voteBaseVo terminalVo = null;
		try {
			terminalVo = JSON.parseObject(result, voteBaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			terminalVo = JSON.parseObject(JsonException, voteBaseVo.class);
		}
		return terminalVo;
	}
	//根据id查询投票内容
	@Override
	public VoteDetails voteContent(String id,String userName) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "113");
		param.put("userName", userName);
		param.put("id", id);
		String result = ConnectionUtil.post(param);
		VoteDetails terminalVo = null;
		try {
			terminalVo = JSON.parseObject(result, VoteDetails.class);
		} catch (Exception e) {
			e.printStackTrace();
			terminalVo = JSON.parseObject(JsonException, VoteDetails.class);
		}
		return terminalVo;
	}
    //点赞是否返回结果
	@Override
	public LikeIsPraiseVo getPraiseData(String id, String praiseType, String isPraise,String userName) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		// This request goes out as a GET with the arguments in the query string, each one passed
		// through encodeParam.
		String url = "http://app.example/app/?por=151&id="+encodeParam(id)+"&userName="+encodeParam(userName)+"&type="+encodeParam(praiseType)+"&isPraise="+encodeParam(isPraise);
		LogUtil.e("点赞url"+url);
		String result = ConnectionUtil.httpRequest(url, "GET", null);
		LogUtil.e("点赞url"+url);
		LikeIsPraiseVo terminalVo = null;
		try {
			// The reply is parsed the same way as the posted requests, with the same fallback on
			// failure.
			terminalVo = JSON.parseObject(result, LikeIsPraiseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			terminalVo = JSON.parseObject(JsonException, LikeIsPraiseVo.class);
		}
		return terminalVo;
	}
	//评论内容
	@Override
	public CommentInfo sendCommentContent(String moudleId, String voteId, String userId, String userName,String content,String nickName) throws Exception {
		// The content is encoded directly rather than through encodeParam, so a null content
		// throws NullPointerException here instead of being sent as "null".
		String utf_content = URLEncoder.encode(content, "UTF-8");
		// The user id is sent twice, under "userid" and "userId". The module id travels as "type"
		// and the vote id as "id".
		String url = "http://app.example/app/?por=106&userid="+encodeParam(userId)+"&user_name="+encodeParam(userName)+"&nike_name="+encodeParam(nickName)+"&type="+encodeParam(moudleId)+"&userId="+encodeParam(userId)+"&id="+encodeParam(voteId)+"&content="+utf_content;
		String result = ConnectionUtil.httpRequest(url, "GET", null);
		LogUtil.e("评论url"+result);
		CommentInfo terminalVo = null;
		try {
			terminalVo = JSON.parseObject(result, CommentInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			terminalVo = JSON.parseObject(JsonException, CommentInfo.class);
		}
		return terminalVo;
	}
	//个人足迹
	@Override
	public voteBaseVo setPersonalZuJi(String title, String tid, String mode,String modeId,String type,String userName) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		// Records a visit under code 414; mode and modeId identify the item that was viewed.
		param.put("por", "414");
		param.put("title", title);
		param.put("tid", tid);
		param.put("mode", mode);
		param.put("modeId", modeId);
		param.put("type", type);
		param.put("userName", userName);
		String result = ConnectionUtil.post(param);
		voteBaseVo terminalVo = null;
		try {
			terminalVo = JSON.parseObject(result, voteBaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			terminalVo = JSON.parseObject(JsonException, voteBaseVo.class);
		}
		return terminalVo;

	}

	//获取发现热门评论
	@Override
	public HotCommentVo getCommentHotList(String url) throws Exception {
		// The caller supplies the complete request URL, and the method only fetches and parses it.
		String result = ConnectionUtil.httpRequest(url, "GET", "");
		HotCommentVo terminalVo = null;
		try {
			terminalVo = JSON.parseObject(result, HotCommentVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			terminalVo = JSON.parseObject(JsonException, HotCommentVo.class);
		}
		return terminalVo;
	}
	
	/**
	 * 获取视频详情
	 * 
	 * @param videoId
	 *            视频ID
	 */
	@Override
	public VideoDetailVo getVideoDetail(String videoId,String userCenterId) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "1204");
		param.put("userId", userCenterId);
		param.put("videoId", videoId);
		String result = ConnectionUtil.post(param);
		// The raw reply is logged before parsing. No catch follows, so a malformed reply throws to
		// the caller.
		LogUtil.e("getVideoDetail"+ result);
		VideoDetailVo vo = JSON.parseObject(result, VideoDetailVo.class);

		return vo;
	}

	/**
	 * 点赞或收藏
	 * 
	 * @return BaseVo
	 */
	@Override
	public BaseVo setZan2Collect(String objId, String joinType,String userCenterId) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "1205");
		param.put("userId", userCenterId);
		param.put("objId", objId);
		param.put("joinType", joinType);
		// The object type is fixed to "1" here, while cancelZan2Collect takes it as an argument.
		param.put("objType", "1");
		String result = ConnectionUtil.post(param);
		// The reply is parsed as RecVideoListVo through Json2Bean and returned as BaseVo, so
		// callers must cast it back to reach its list data.
		RecVideoListVo vo = (RecVideoListVo) Json2Bean(result, RecVideoListVo.class);

		return vo;
	}
	/**
	 * 取消点赞或收藏
	 * @return BaseVo
	 */
	@Override
	public BaseVo cancelZan2Collect(String objId, String joinType,String objType,String userCenterId) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "1303");
		param.put("userId", userCenterId);
		param.put("objId", objId);
		param.put("joinType", joinType);
		param.put("objType", objType);
		String result = ConnectionUtil.post(param);
		// Parsed as plain BaseVo, so only the common base fields are available to the caller.
		BaseVo vo = (BaseVo) Json2Bean(result, BaseVo.class);

		return vo;
	}
	/**
	 * 获取推荐视频列表
	 * 
	 * @return 服务器返回的JSON字符串
	 */
	@Override
	public String getRecVideoList(String videoId, int size, int page,String userId) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("por", "1206");
		param.put("userId", userId);
		param.put("size", size);
		param.put("page", page);
		param.put("videoId", videoId);
		String result = ConnectionUtil.post(param);

		// Returned as raw text, like getMoreVideo, for the caller to parse.
		return result;
	}

    /** 获取新评论列表*/
	@Override
	public CommentListVo getCommentNewList(String moudleId, String moudle,
			String pageSize, String pageNum) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("moudleId", moudleId);
		param.put("moudle", moudle);
		param.put("pageSize", pageSize);
		param.put("pageNum", pageNum);
		String url = null;
		String result = ConnectionUtil.send(url,"POST", 0);
		CommentListVo vo = null;
		try {
			vo = JSON.parseObject(result, CommentListVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, CommentListVo.class);
		}
		return vo;
	}

	@Override
	public BaseCommentVo sendCommentZan(String userId, String commentId)
			throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		param.put("commentId", commentId);
		String url = null;
		String json = ConnectionUtil.send(url, "POST", 4);
		BaseCommentVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseCommentVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseCommentVo.class);
		}
		return vo;
	}

	@Override
	public voteBaseVo setCommentCollect(String moduleType, String moduleId,
			String targetId, String userId, String content,String userName) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		// Code 154 carries both userId and userName together with the comment content being
		// collected.
		param.put("por", "154");
		param.put("moduleType", moduleType);
		param.put("moduleId", moduleId);
		param.put("targetId", targetId);
		param.put("userId", userId);
		param.put("userName", userName);
		param.put("content", content);
		String result = ConnectionUtil.post(param);
		voteBaseVo vo = null;
		try {
			vo = JSON.parseObject(result, voteBaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, voteBaseVo.class);
		}
		return vo;
	}

	@Override
	public voteBaseVo setCommentJuBao(String moduleType, String moduleId,
			String targetId, String userId, String content, String report,String userName) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		// Same arguments as setCommentCollect under code 155, plus "report" holding the report
		// reason text.
		param.put("por", "155");
		param.put("moduleType", moduleType);
		param.put("moduleId", moduleId);
		param.put("targetId", targetId);
		param.put("userId", userId);
		param.put("userName", userName);
		param.put("content", content);
		param.put("report", report);
		String result = ConnectionUtil.post(param);
		voteBaseVo vo = null;
		try {
			vo = JSON.parseObject(result, voteBaseVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, voteBaseVo.class);
		}
		return vo;
	}

	@Override
	public BaseCommentVo sendCommentReplay(String moudleId, String moudle,
			String userId, String userCity,String userHeadAttr
            , String title, String content, String level, String replyId, String r_userId,String nickName)
			throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("moudleId", moudleId);
		param.put("moudle", moudle);
		param.put("userId", userId);
		param.put("userName", nickName);
		param.put("title", title);
		param.put("userCity", userCity);
		param.put("content", content);
		param.put("userHeadAttr", userHeadAttr);
		param.put("level", level);
		param.put("replyId", replyId);
		param.put("r_userId", r_userId);
		String url = null;
		String json = ConnectionUtil.send(url, "POST", 2);
		BaseCommentVo vo = null;
		try {
			vo = JSON.parseObject(json, BaseCommentVo.class);
		} catch (Exception e) {
			e.printStackTrace();
			vo = JSON.parseObject(JsonException, BaseCommentVo.class);
		}
		return vo;

	}

	@Override
	public PersonalVo getOtherPersonal(String userName,String otherName,String otherId) throws Exception {
			
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("por", "413");
			param.put("userName", userName);
			param.put("otherName", otherName);
			param.put("otherId", otherId);
			// Latitude and longitude are read from FlyApplication's static fields at call time, so
			// the values sent are whatever those fields hold at that moment.
			param.put("lat", FlyApplication.latitude);
			param.put("lng", FlyApplication.longitude);
			String result = ConnectionUtil.post(param);
			PersonalVo terminalVo = null;
			try {
				// On a parse failure the fallback PersonalVo is returned, carrying code 1000.
				terminalVo = JSON.parseObject(result, PersonalVo.class);
			} catch (Exception e) {
				e.printStackTrace();
				terminalVo = JSON.parseObject(JsonException, PersonalVo.class);
			}
			return terminalVo;

	}
}

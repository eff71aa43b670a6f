package com.pridenix.meilixiaoyuan.dao;

import com.pridenix.meilixiaoyuan.entity.videoDB.BaseVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.LikeIsPraiseVo;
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

/**
 * 远程服务器接口.
 */
public interface IRemote {

	
	/**
	* 描述：类型为赞或者收藏的时候，取消赞或者收藏.
	* @param objectId
	* @param objectType
	* @param joinType
	* @param userId
	*/
	public BaseVo cancelZan2Collect(String objectId, String objectType, String joinType, String userId) throws Exception; 
	
	
	//---------------------------------------视频Begin--------------------------------------
	
	/**
	* 描述：设置赞或者收藏.
	* @param videoId
	* @param collectType
	* @param userId
	*/
	public BaseVo setZan2Collect(String videoId, String collectType,String userId) throws Exception;
	
	/**
	 * 
	 * 描述：首页最近上传部分大视频数据.
	 * @param pageIndex 页码
	 * @param pageSize 每页显示几条
	 * @return
	 */
	public HomeVideoVo getVideoListInfo(int pageIndex, int pageSize,String userId) throws Exception;
	
	/**
	 * 
	* 描述：视频详情.
	* @param videoId
	* @param userId
	* @return
	 */
	public VideoDetailVo getVideoDetail(String videoId, String userId) throws Exception;
	
	/**
	 * 
	* 描述：获取点赞、收藏状态.
	* @param objectId 视频或评论等ID
	* @param objectType 对象类型
	* @param userId 当前登录用户ID
	* @param collectType 类型为赞或者收藏
	* @return
	 */
	public LikeIsPraiseVo getPraiseData(String objectId, String objectType, String userId, String collectType) throws Exception;
	
	/**
	 * 
	* 描述：获取更多上传的视频.
	* @param pageIndex
	* @param pageSize
	* @param UserId
	* @return
	 */
	public String getMoreVideo(int pageIndex,int pageSize, int collectType,String UserId) throws Exception;
	
	/**
	 * 
	* 描述：获取推荐视频列表.
	* @param nextArgs 上一页面参数
	* @param page 页码
	* @param count  每页展示的数量
	* @return
	 */
	public String getRecVideoList(String nextArgs, int page, int count,String UserId) throws Exception;
	
	//---------------------------------------视频End--------------------------------------
	
	/**
	 * 
	* 描述：个人展示
	* @param userId 用户ID
	* @return
	 */
	public PersonalVo getOtherPersonal(String userId, String otherUserId,String centerId) throws Exception;
	
	/**
	 * 
	* 描述：分享成功信息接口.
	* @param videoId
	* @param videoType
	* @param userId
	* @param shareType
	* @return
	 */
	public ShareResultVo getShareResult(String videoId, String videoType, String userId, String shareType) throws Exception;
	//---------------------------------------投稿Begin--------------------------------------
	
	/**
	 * 
	* 描述：发起投稿.
	* @param userId 用户id
	* @param title 标题
	* @param content 描述信息
	* @param extra 扩展参数
	* @return
	 */
	public VoteSendWordVo faQiVote(String userId, String title, String content, String extra) throws Exception;
	
	/**
	 * 
	* 描述：发起投稿.
	* @param userId 用户id
	* @param title 标题
	* @param content 描述信息
	* @param extra 扩展参数
	* @return
	 */
	public voteBaseVo faQiVotePic(String userId, String title, String content, String extra) throws Exception;
	
	/**
	 * 
	* 描述：删除我的投稿.
	* @param occupId 对象ID
	* @param userId 用户id
	* @return
	 */
	public voteBaseVo deleteVote(String occupId, String userId) throws Exception;
	
	/**
	 * 
	* 描述：评论收藏/取消收藏.
	* @param objId 对象ID
	* @param objType 评论类型
	* @param commentId 评论id
	* @param userId 用户id
	* @param collectType 收藏类型
	* @param extra 扩展参数
	* @return
	 */
	public voteBaseVo setCommentCollect(String objId, String objType, String commentId,String userId, String collectType, String extra) throws Exception;

	/**
	 * 
	* 描述：评论举报.
	* @param objId 对象ID
	* @param objType 评论类型
	* @param commentId 评论id
	* @param userId 用户id
	* @param reportType 举报类型
	* @param content 举报内容
	* @param extra 扩展参数
	* @return
	 */
	public voteBaseVo setCommentJuBao(String objId, String objType, String commentId,String userId, String reportType,String content, String extra) throws Exception;

	/**
	 * 
	* 描述：设置个人足迹.
	* @param objId
	* @param objType
	* @param occupId 他人的userId
	* @param userId 自己的userId
	* @param footType 足迹类型
	* @param extra 扩展参数
	 * @throws Exception 
	* @return
	 */
	public voteBaseVo setPersonalZuJi(String objId, String objType,String occupId,String userId, String footType, String extra) throws Exception;
	
	/**
	 * 
	* 描述：投稿详情（单个内容）.
	* @param occupId 对象ID
	* @param userId 用户id
	* @return
	 */
	public VoteDetails voteContent(String occupId, String userId) throws Exception;

	/**
	 * 
	* 描述：投稿参与/取消参与.
	* @param occupId 对象ID
	* @param userId 用户id
	* @return
	 */
	public VoteState sendVote(String occupId, String userId, String joinType) throws Exception;
	
	/**
	 * 
	* 描述：投稿最新列表.
	* @param pageIndex 页码
	* @param PageSize 每页条数
	* @return
	 */
	public VoteHotListVo getVoteHotList(String userId,String pageIndex, String PageSize, String type) throws Exception;
	//---------------------------------------投稿END--------------------------------------
	
	
	//---------------------------------------评论Begin--------------------------------------
	
	/**
	 * 
	* 描述：评论赞取消赞.
	* @param commentId 评论ID
	* @param userId 用户ID
	* @return
	 */
	public BaseCommentVo sendCommentZan(String commentId, String userId) throws Exception;

	/**
	 * 
	* 描述：发表评论回复.
	* @param objId 对象ID
	* @param objType 评论类型
	* @param userId 评论用户id
	* @param contentId 评论的回复id
	* @param content 评论内容
	* @param extra 扩展参数
	* @param taskId
	* @param refrerId_
	* @param refererName_
	* @param userName 用户名
	* @param userImg 用户头像
	* @return
	 */
	public BaseCommentVo sendCommentReplay(String objId, String objType, String userId,String contentId,String content, String extra, String taskId, String refrerId_, String refererName_,String userName,String userImg) throws Exception; 
		
	/**
	 * 
	* 描述：发表评论.
	* @param occupId 对象ID
	* @param objType 评论类型
	* @param userId 评论用户id
	* @param content 评论内容
	* @param username 用户名
	* @param extra 扩展参数
	* @return
	 */
	public CommentInfo sendCommentContent(String occupId, String objType, String userId,String content, String username,  String extra) throws Exception;
	
	/**
	 * 
	* 描述：获取热门评论.
	* @param occupId 对象ID
	* @return
	 */
	public HotCommentVo getCommentHotList(String occupId) throws Exception;

	/**
	 * 
	* 描述：评论详情（最新）.
	* @param occupId 对象ID
	* @param pageIndex 页码
	* @param PageSize 每页条数
	* @param userId 用户id
	* @return
	*/
	public CommentListVo getCommentNewList(String occupId, String pageIndex, String PageSize,String userId)
			throws Exception;
	//---------------------------------------评论End--------------------------------------
	
}

/*
 * Paged vote list response: an int ifNext and a list of ListEntity votes, each with its
 * OptionsEntity choices. ListEntity and OptionsEntity are Serializable, so a vote can be passed
 * whole to another screen, but the response wrapper itself is not, because neither it nor
 * voteBaseVo implements Serializable.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

import java.io.Serializable;
import java.util.List;

/**
 * 投票列表：type 1最热 2最新 3我参与的
 */
public class VoteHotListVo extends voteBaseVo {
	/**
	 * int that reads 0 when the field is never set.
	 */
	private int ifNext;
	private List<ListEntity> list;

	public int getIfNext() {
		return ifNext;
	}

	public void setIfNext(int ifNext) {
		this.ifNext = ifNext;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	/**
	 * One vote as listed; its counts are strings while if_vote and is_self are ints.
	 */
	public static class ListEntity implements Serializable {
		private String id;
		private String title;
		private String nickName;
		private String imgUrl;
		private String time;
		private String count;
		private String comments;
		private String type;
		/**
		 * int here but String in VoteDetails, so code moving between list and detail must convert
		 * it.
		 */
		private int if_vote;
		private int is_self;
		private String status;
		/**
		 * Options appear in the order they are given; nothing here sorts them or checks them for
		 * null.
		 */
		private List<OptionsEntity> options;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getComments() {
			return comments;
		}

		public void setComments(String comments) {
			this.comments = comments;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getIf_vote() {
			return if_vote;
		}

		public void setIf_vote(int if_vote) {
			this.if_vote = if_vote;
		}

		public int getIs_self() {
			return is_self;
		}

		public void setIs_self(int is_self) {
			this.is_self = is_self;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public List<OptionsEntity> getOptions() {
			return options;
		}

		public void setOptions(List<OptionsEntity> options) {
			this.options = options;
		}

		public static class OptionsEntity implements Serializable {
			private String id;
			private String text;
			private String img;
			/**
			 * Whole-number percentage; fractions cannot be stored, so options may not add up to
			 * exactly 100.
			 */
			private int percentage;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getText() {
				return text;
			}

			public void setText(String text) {
				this.text = text;
			}

			public String getImg() {
				return img;
			}

			public void setImg(String img) {
				this.img = img;
			}

			public int getPercentage() {
				return percentage;
			}

			public void setPercentage(int percentage) {
				this.percentage = percentage;
			}

			@Override
			public String toString() {
				// Leaves img out of the text, so two options that differ only in image print the
				// same.
				return "OptionsEntity [id=" + id + ", text=" + text + ", percentage=" + percentage + "]";
			}
		}
	}
}

/*
 * Holds one store and its goods as Gson decodes them from the list response. Gson fills the
 * private fields by matching field names to JSON keys, so renaming a field silently stops it from
 * being filled, and the getters and setters play no part in decoding. The list adapter reads name
 * and storeGoods. The grid adapter reads each good's imagePath, imageName and price. The fragment
 * reads the store id and each good's id after indexing into storeGoods by the tapped positions.
 */
package com.weldatra.eg.buyer.huabensale.store;

import java.util.List;

public class HuanBenStoresInfo {

	/**
	 * Fields typed Object take whatever JSON value arrives: Gson turns a number into a Double, a
	 * string into a String, an object into a map, an array into a list, and null into null. Code
	 * reading these must check the runtime type before casting.
	 */
	private Object pageStartIndex;
	/**
	 * Primitive fields keep 0 or false when the key is absent or null in the JSON, so a zero here
	 * cannot be told apart from a missing value.
	 */
	private int pageCounts;
	private Object totalCounts;
	private Object orderKey;
	private Object orderBy;
	/**
	 * The fragment turns this into a string and sends it to the store lookup when the row's name
	 * is tapped.
	 */
	private int id;
	/**
	 * Held as long, so values beyond the int range decode without overflow; the same holds for the
	 * other long time fields.
	 */
	private long addTime;
	private long addTimeStamp;
	private long updateTime;
	/**
	 * Filled from the key isViolation; the getter is named isIsViolation, but only the field name
	 * matters to Gson, so renaming the field would leave this false.
	 */
	private boolean isViolation;
	private String name;
	private String description;
	/**
	 * Typed Object here while the good's imageId is an int, so a string or number both decode for
	 * the store without failing the parse.
	 */
	private Object imageId;
	private String certificateImageId;
	private Object bankId;
	private Object bankName;
	private String phone;
	private String address;
	private int areaId;
	private int sellerStoreClassId;
	private int userId;
	private long approveTime;
	private String approveContext;
	private int approveStatus;
	private long expirationTime;
	private Object levelEvaluate;
	private Object countEvaluate;
	/**
	 * Read as doubles, so fractional JSON numbers keep their precision; a missing key leaves 0.0.
	 */
	private double locationX;
	private double locationY;
	private String locationHash;
	private String imageUrl;
	private String legalPersonName;
	private Object payTime;
	private long nextPayTime;
	private boolean isShop;
	private int storeType;
	private Object promoterId;
	private Object promoterNo;
	private Object isNewVersion;
	/**
	 * Stays null if the response lacks the key. The list adapter hands it as is to the grid
	 * adapter, and onImageItem indexes it by the tapped cell position.
	 */
	private List<StoreGoodsBean> storeGoods;

	public Object getPageStartIndex() {
		return pageStartIndex;
	}

	/**
	 * Gson sets fields directly and never calls these setters; they only matter to code that
	 * builds or edits instances by hand.
	 */
	public void setPageStartIndex(Object pageStartIndex) {
		this.pageStartIndex = pageStartIndex;
	}

	public int getPageCounts() {
		return pageCounts;
	}

	public void setPageCounts(int pageCounts) {
		this.pageCounts = pageCounts;
	}

	public Object getTotalCounts() {
		return totalCounts;
	}

	public void setTotalCounts(Object totalCounts) {
		this.totalCounts = totalCounts;
	}

	public Object getOrderKey() {
		return orderKey;
	}

	public void setOrderKey(Object orderKey) {
		this.orderKey = orderKey;
	}

	public Object getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(Object orderBy) {
		this.orderBy = orderBy;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public long getAddTimeStamp() {
		return addTimeStamp;
	}

	public void setAddTimeStamp(long addTimeStamp) {
		this.addTimeStamp = addTimeStamp;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public boolean isIsViolation() {
		return isViolation;
	}

	public void setIsViolation(boolean isViolation) {
		this.isViolation = isViolation;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Object getImageId() {
		return imageId;
	}

	public void setImageId(Object imageId) {
		this.imageId = imageId;
	}

	public String getCertificateImageId() {
		return certificateImageId;
	}

	public void setCertificateImageId(String certificateImageId) {
		this.certificateImageId = certificateImageId;
	}

	public Object getBankId() {
		return bankId;
	}

	public void setBankId(Object bankId) {
		this.bankId = bankId;
	}

	public Object getBankName() {
		return bankName;
	}

	public void setBankName(Object bankName) {
		this.bankName = bankName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getSellerStoreClassId() {
		return sellerStoreClassId;
	}

	public void setSellerStoreClassId(int sellerStoreClassId) {
		this.sellerStoreClassId = sellerStoreClassId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public long getApproveTime() {
		return approveTime;
	}

	public void setApproveTime(long approveTime) {
		this.approveTime = approveTime;
	}

	public String getApproveContext() {
		return approveContext;
	}

	public void setApproveContext(String approveContext) {
		this.approveContext = approveContext;
	}

	public int getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(int approveStatus) {
		this.approveStatus = approveStatus;
	}

	public long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(long expirationTime) {
		this.expirationTime = expirationTime;
	}

	public Object getLevelEvaluate() {
		return levelEvaluate;
	}

	public void setLevelEvaluate(Object levelEvaluate) {
		this.levelEvaluate = levelEvaluate;
	}

	public Object getCountEvaluate() {
		return countEvaluate;
	}

	public void setCountEvaluate(Object countEvaluate) {
		this.countEvaluate = countEvaluate;
	}

	public double getLocationX() {
		return locationX;
	}

	public void setLocationX(double locationX) {
		this.locationX = locationX;
	}

	public double getLocationY() {
		return locationY;
	}

	public void setLocationY(double locationY) {
		this.locationY = locationY;
	}

	public String getLocationHash() {
		return locationHash;
	}

	public void setLocationHash(String locationHash) {
		this.locationHash = locationHash;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLegalPersonName() {
		return legalPersonName;
	}

	public void setLegalPersonName(String legalPersonName) {
		this.legalPersonName = legalPersonName;
	}

	public Object getPayTime() {
		return payTime;
	}

	public void setPayTime(Object payTime) {
		this.payTime = payTime;
	}

	public long getNextPayTime() {
		return nextPayTime;
	}

	public void setNextPayTime(long nextPayTime) {
		this.nextPayTime = nextPayTime;
	}

	public boolean isIsShop() {
		return isShop;
	}

	public void setIsShop(boolean isShop) {
		this.isShop = isShop;
	}

	public int getStoreType() {
		return storeType;
	}

	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public Object getPromoterId() {
		return promoterId;
	}

	public void setPromoterId(Object promoterId) {
		this.promoterId = promoterId;
	}

	public Object getPromoterNo() {
		return promoterNo;
	}

	public void setPromoterNo(Object promoterNo) {
		this.promoterNo = promoterNo;
	}

	public Object getIsNewVersion() {
		return isNewVersion;
	}

	public void setIsNewVersion(Object isNewVersion) {
		this.isNewVersion = isNewVersion;
	}

	/**
	 * Returns the field itself, not a copy, so the grid adapter and onImageItem read the same
	 * instance and cell positions line up between them.
	 */
	public List<StoreGoodsBean> getStoreGoods() {
		return storeGoods;
	}

	/**
	 * Keeps the caller's list by reference; later changes to that list show through this object.
	 */
	public void setStoreGoods(List<StoreGoodsBean> storeGoods) {
		this.storeGoods = storeGoods;
	}

	/**
	 * One good inside a store, decoded by the same field-name-to-key rule from each element of the
	 * storeGoods array.
	 */
	public static class StoreGoodsBean {

		private Object pageStartIndex;
		private int pageCounts;
		private Object totalCounts;
		private Object orderKey;
		private Object orderBy;
		/**
		 * The fragment turns this into a string and sends it to the goods lookup whose reply opens
		 * the detail screen.
		 */
		private int id;
		private long addTime;
		private long addTimeStamp;
		private long updateTime;
		private String name;
		private int saleCount;
		/**
		 * Typed int here, unlike the store's Object imageId, so a non-numeric JSON value for this
		 * key makes Gson throw and fails the whole list parse.
		 */
		private int imageId;
		private boolean isDisplay;
		private double rate;
		/**
		 * Shown by the grid adapter after the ￥ prefix; as a double it always prints with at least
		 * one decimal place.
		 */
		private double price;
		private int classId;
		private String description;
		private boolean isViolation;
		private int storeId;
		private boolean takeout;
		private Object storeClassId;
		private String unit;
		private String detailImageUrls;
		/**
		 * Prefix of the image URI; the grid adapter appends imageName directly after it.
		 */
		private String imagePath;
		private String imageName;
		private boolean isShopGoods;
		private int goodsType;
		/**
		 * Object like the store's untyped fields, so a string name arrives as a String and a JSON
		 * null arrives as null.
		 */
		private Object storeName;

		public Object getPageStartIndex() {
			return pageStartIndex;
		}

		public void setPageStartIndex(Object pageStartIndex) {
			this.pageStartIndex = pageStartIndex;
		}

		public int getPageCounts() {
			return pageCounts;
		}

		public void setPageCounts(int pageCounts) {
			this.pageCounts = pageCounts;
		}

		public Object getTotalCounts() {
			return totalCounts;
		}

		public void setTotalCounts(Object totalCounts) {
			this.totalCounts = totalCounts;
		}

		public Object getOrderKey() {
			return orderKey;
		}

		public void setOrderKey(Object orderKey) {
			this.orderKey = orderKey;
		}

		public Object getOrderBy() {
			return orderBy;
		}

		public void setOrderBy(Object orderBy) {
			this.orderBy = orderBy;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public long getAddTime() {
			return addTime;
		}

		public void setAddTime(long addTime) {
			this.addTime = addTime;
		}

		public long getAddTimeStamp() {
			return addTimeStamp;
		}

		public void setAddTimeStamp(long addTimeStamp) {
			this.addTimeStamp = addTimeStamp;
		}

		public long getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(long updateTime) {
			this.updateTime = updateTime;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getSaleCount() {
			return saleCount;
		}

		public void setSaleCount(int saleCount) {
			this.saleCount = saleCount;
		}

		public int getImageId() {
			return imageId;
		}

		public void setImageId(int imageId) {
			this.imageId = imageId;
		}

		public boolean isIsDisplay() {
			return isDisplay;
		}

		public void setIsDisplay(boolean isDisplay) {
			this.isDisplay = isDisplay;
		}

		public double getRate() {
			return rate;
		}

		public void setRate(double rate) {
			this.rate = rate;
		}

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public int getClassId() {
			return classId;
		}

		public void setClassId(int classId) {
			this.classId = classId;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public boolean isIsViolation() {
			return isViolation;
		}

		public void setIsViolation(boolean isViolation) {
			this.isViolation = isViolation;
		}

		public int getStoreId() {
			return storeId;
		}

		public void setStoreId(int storeId) {
			this.storeId = storeId;
		}

		public boolean isTakeout() {
			return takeout;
		}

		public void setTakeout(boolean takeout) {
			this.takeout = takeout;
		}

		public Object getStoreClassId() {
			return storeClassId;
		}

		public void setStoreClassId(Object storeClassId) {
			this.storeClassId = storeClassId;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getDetailImageUrls() {
			return detailImageUrls;
		}

		public void setDetailImageUrls(String detailImageUrls) {
			this.detailImageUrls = detailImageUrls;
		}

		/**
		 * Read together with getImageName by the grid adapter; neither value is trimmed or checked
		 * before joining.
		 */
		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public String getImageName() {
			return imageName;
		}

		public void setImageName(String imageName) {
			this.imageName = imageName;
		}

		public boolean isIsShopGoods() {
			return isShopGoods;
		}

		public void setIsShopGoods(boolean isShopGoods) {
			this.isShopGoods = isShopGoods;
		}

		public int getGoodsType() {
			return goodsType;
		}

		public void setGoodsType(int goodsType) {
			this.goodsType = goodsType;
		}

		public Object getStoreName() {
			return storeName;
		}

		public void setStoreName(Object storeName) {
			this.storeName = storeName;
		}
	}
}

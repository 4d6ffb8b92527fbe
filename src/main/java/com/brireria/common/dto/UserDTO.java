/*
 * Gathers a user's account data in one serializable bean. It holds identity and contact strings,
 * status and expiry values, and login history with success and failure timestamps and addresses.
 * It also holds password-related strings, image bytes, and links to roles, groups, a profile, a
 * ribbon and extension records. Each private field is read and written through its own getter and
 * setter, with no checks, copying or derived state. Nested beans and collections are written along
 * with the user when it is serialized, so every referenced object must itself be serializable for
 * that to succeed.
 */
package com.brireria.common.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

public class UserDTO implements Serializable{
	/**
	 * A fixed serialVersionUID of 1 lets streams from a class with added or removed fields still
	 * deserialize, with missing fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	private long 				user_id;
	private String 				user_login;
	/**
	 * user_pass, user_passHash and previousPassword are independent strings. Setting one never
	 * updates the others, so callers must keep them consistent.
	 */
	private String 				user_pass;
	private String 				last_name;
	private String 				first_name;
	/**
	 * user_accExp and is_external are Boolean wrappers with three states, so callers that unbox
	 * them must handle null when they were never set.
	 */
	private Boolean 			user_accExp;
	private String 				user_phone;
	private String 				user_email;
	private Date 				creation_date;
	private Date 				modification_date;
	private Date				user_accExpiration;
	/**
	 * user_status is a primitive int that reads 0 until set. This class defines no meaning for its
	 * values.
	 */
	private int 				user_status;
	private Boolean				is_external;
	private String				office_addres;
	private String 				user_im;
	/**
	 * roles and groups are Sets, so a duplicate entry is dropped according to the element type's
	 * equals and hashCode.
	 */
	private Set<RoleDTO> 		roles;
	private Set<UserGroupDTO>	groups;
	/**
	 * Nothing here keeps groupsToDelete and groups apart. A group may sit in both, and setting one
	 * set never changes the other.
	 */
	private Set<UserGroupDTO>	groupsToDelete; 
	private ProfileDTO 			profile;
	private RibbonDTO			ribbon;
	private String				user_passHash;	
	/**
	 * Successful and failed logins are tracked separately, each as a Date plus an address string,
	 * so updating one pair leaves the other unchanged.
	 */
	private Date 				login_succesfull;
	private Date 				login_failed;
	private String 				login_successful_ip;
	private String 				login_failed_ip;
	
	/**
	 * The image arrays are stored and returned by reference, so writing into a returned array
	 * changes the bytes this user holds.
	 */
	private byte[]				imagePhoto;
	private byte[]				imageAvatar;
	
	private Collection<UserExtensionDTO>	extensions;
	
	/**
	 * failed_logins_count is an Integer that stays null until set. On a fresh object,
	 * getFailed_logins_count() + 1 therefore throws NullPointerException during unboxing. After
	 * setFailed_logins_count(2), the same expression yields 3.
	 */
	private Integer 			failed_logins_count;
	
	private Date 			    first_failed_loginTime;
	
	private Boolean             JMS_remote_update;
	
	private Date                lastPasswordChange;
	
	private String              previousPassword;
	
	/**
	 * passwordChangeFlag is a primitive boolean, unlike the Boolean wrappers above, so it reads
	 * false rather than null until set, and its getter uses the is prefix.
	 */
	private boolean             passwordChangeFlag;
	
	

	/**
	 * The extensions collection is returned by reference, so changes made through it are seen by
	 * this user.
	 */
	public Collection<UserExtensionDTO> getExtensions() {
		return extensions;
	}
	public void setExtensions(Collection<UserExtensionDTO> extensions) {
		this.extensions = extensions;
	}
	
	
	public byte[] getImageAvatar() {
		return imageAvatar;
	}
	public void setImageAvatar(byte[] imageAvatar) {
		this.imageAvatar = imageAvatar;
	}
	public byte[] getImagePhoto() {
		return imagePhoto;
	}
	public void setImagePhoto(byte[] imagePhoto) {
		this.imagePhoto = imagePhoto;
	}
	
	public Date getLogin_succesfull() {
		return login_succesfull;
	}
	public void setLogin_succesfull(Date login_succesfull) {
		this.login_succesfull = login_succesfull;
	}
	public Date getLogin_failed() {
		return login_failed;
	}
	public void setLogin_failed(Date login_failed) {
		this.login_failed = login_failed;
	}
	public String getLogin_successful_ip() {
		return login_successful_ip;
	}
	public void setLogin_successful_ip(String login_successful_ip) {
		this.login_successful_ip = login_successful_ip;
	}
	public String getLogin_failed_ip() {
		return login_failed_ip;
	}
	public void setLogin_failed_ip(String login_failed_ip) {
		this.login_failed_ip = login_failed_ip;
	}
	public String getUser_passHash() {
		return user_passHash;
	}
	public void setUser_passHash(String user_passHash) {
		this.user_passHash = user_passHash;
	}
	public Set<RoleDTO> getRoles() {
		return roles;
	}
	public void setRoles(Set<RoleDTO> roles) {
		this.roles = roles;
	}
	
	public String getUser_im() {
		return user_im;
	}
	public void setUser_im(String user_im) {
		this.user_im = user_im;
	}
	
	public long getUser_id() {
		return user_id;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	public String getUser_login() {
		return user_login;
	}
	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}
	public String getUser_pass() {
		return user_pass;
	}
	public void setUser_pass(String user_pass) {
		this.user_pass = user_pass;
	}
	public String getLast_name() {
		return last_name;
	}
	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}
	public String getFirst_name() {
		return first_name;
	}
	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}
	public Boolean getUser_accExp() {
		return user_accExp;
	}
	public void setUser_accExp(Boolean user_accExp) {
		this.user_accExp = user_accExp;
	}
	public String getUser_phone() {
		return user_phone;
	}
	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}
	public String getUser_email() {
		return user_email;
	}
	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}
	public Date getCreation_date() {
		return creation_date;
	}
	public void setCreation_date(Date creation_date) {
		this.creation_date = creation_date;
	}
	public Date getModification_date() {
		return modification_date;
	}
	public void setModification_date(Date modification_date) {
		this.modification_date = modification_date;
	}
	public Date getUser_accExpiration() {
		return user_accExpiration;
	}
	public void setUser_accExpiration(Date user_accExpiration) {
		this.user_accExpiration = user_accExpiration;
	}
	public int getUser_status() {
		return user_status;
	}
	public void setUser_status(int user_status) {
		this.user_status = user_status;
	}
	public Boolean getIs_external() {
		return is_external;
	}
	public void setIs_external(Boolean is_external) {
		this.is_external = is_external;
	}
	public String getOffice_addres() {
		return office_addres;
	}
	public void setOffice_addres(String office_addres) {
		this.office_addres = office_addres;
	}
	public ProfileDTO getProfile() {
		return profile;
	}
	public void setProfile(ProfileDTO profile) {
		this.profile = profile;
	}
	public RibbonDTO getRibbon() {
		return ribbon;
	}
	public void setRibbon(RibbonDTO ribbon) {
		this.ribbon = ribbon;
	}
	public Set<UserGroupDTO> getGroups() {
		return groups;
	}
	public void setGroups(Set<UserGroupDTO> groups) {
		this.groups = groups;
	}
	
	public Set<UserGroupDTO> getGroupsToDelete() {
		return groupsToDelete;
	}
	
	public void setFailed_logins_count(Integer failed_logins_count) {
		this.failed_logins_count = failed_logins_count;
	}
	

	public void setFirst_failed_loginTime(Date first_failed_loginTime) {
		this.first_failed_loginTime = first_failed_loginTime;
	}
	public void setGroupsToDelete(Set<UserGroupDTO> groupsToDelete) {
		this.groupsToDelete = groupsToDelete;
	}
	
	public Integer getFailed_logins_count() {
		return failed_logins_count;
	}
	
	public Date getFirst_failed_loginTime() {
		return first_failed_loginTime;
	}
	
	public Boolean getJMS_remote_update() {
		return JMS_remote_update;
	}

	public void setJMS_remote_update(Boolean b) {
		this.JMS_remote_update=b;
	}
	
	public Date getLastPasswordChange() {
		return lastPasswordChange;
	}
	
	public void setLastPasswordChange(Date lastPasswordChange) {
		this.lastPasswordChange = lastPasswordChange;
	}
	
	public String getPreviousPassword() {
		return previousPassword;
	}
	
	public void setPreviousPassword(String previousPassword) {
		this.previousPassword = previousPassword;
	}
	
	public boolean isPasswordChangeFlag() {
		return passwordChangeFlag;
	}
	
	public void setPasswordChangeFlag(boolean passwordChangeFlag) {
		this.passwordChangeFlag = passwordChangeFlag;
	}
}

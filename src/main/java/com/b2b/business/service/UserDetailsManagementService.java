/*
 * Declares the user account operations used by the web layer: credential and access checks,
 * password reset and encryption, duplicate user id checks, OTP generation, profile edits, filtered
 * user listings and a supplier admin count.
 */
package com.b2b.business.service;

import com.b2b.business.domain.UserManagementDomain;
import com.b2b.business.model.UserDetailsModel;

import java.util.List;
import java.util.Map;

public interface UserDetailsManagementService {

	public Map checkLoggedInUserDetails(String userId, String password);

	public Boolean getProjectAccessDetailsByUserId(String userId, String viewName);

	public Boolean resetPassword(String userId, String emailId);

	public String encryptPassword(String password);

	/**
	 * The registration controller calls this with both required request parameters and reports the
	 * boolean back as text.
	 */
	public boolean isUserIdDuplicate(String userId, String userType);

	public String otpGenerationForEmailVal(String email);

	public Map getLoggedInUserDetails(String userId);

	public String updateEditedUserDetails(UserManagementDomain userDetails, String userId);

	public List<UserManagementDomain> getAllUserDetails(String userId, String supplierCode, String supplierName,
			String currentUsers, String endDate, String approvalRole, String createdBy, String status);

	public String forgotPassword(UserDetailsModel userDetails);

	public String updateUserProfile(UserDetailsModel userDetails);

	Integer checkSupplierAdminExists(String supplierCode);

}

/*
 * Implements registration, approval, temporary-password and OTP flows over the user_details table,
 * sending each notice through EmailService. Registration inserts a row with status Pending. The
 * approval methods overwrite the status and mail the user. A temporary password is issued only
 * when the status passed in is exactly Approved; its MD5 hex digest is stored and the plain value
 * is mailed. The remaining interface methods throw UnsupportedOperationException.
 */
package com.b2b.business.service;

import com.b2b.business.domain.UserManagementDomain;
import com.b2b.business.model.UserDetailsModel;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

@Service
public class RegistrationService implements UserDetailsManagementService {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private EmailService emailService;

	public String saveRegistrationDetails(UserDetailsModel user) {
		// The positional insert relies on the table's column order: six user fields, then a status
		// fixed to 'Pending' and a null last column.
		jdbcTemplate.update("insert into user_details values (?, ?, ?, ?, ?, ?, 'Pending', null)", user.getUserId(),
				user.getUserName(), user.getEmailId(), user.getUserType(), user.getSupplierCode(), user.getSupplierName());
		// The text is returned without checking the update count; a failing insert surfaces as a
		// Spring DataAccessException instead.
		return "Registration Successful";
	}

	public String sendMailForApproval2(UserDetailsModel user, String approvalStatus, String approverId) {
		// The status is stored before the mail is sent, and the mail goes to the address in the
		// passed model rather than the one in the table.
		jdbcTemplate.update("update user_details set status = ? where user_id = ?", approvalStatus, user.getUserId());
		emailService.sendEmail("B2B user id " + approvalStatus, "Dear User,<p>Your user id "
				+ user.getUserId() + " is " + approvalStatus + " by " + approverId + ".</p>", List.of(user.getEmailId()));
		return "Approval Mail Sent";
	}

	public String sendOtpEmailForValidation(String mail) {
		return otpGenerationForEmailVal(mail);
	}

	public String sendTempPassword(UserDetailsModel user, String approvalStatus, String approverId) {
		jdbcTemplate.update("update user_details set status = ? where user_id = ?", approvalStatus, user.getUserId());
		// The match is case-sensitive: any other value, including 'approved', is still stored but
		// returns without issuing a password.
		if (!"Approved".equals(approvalStatus)) {
			return "No password: user is " + approvalStatus;
		}
		// resetPassword matches on both user id and e-mail, so a model whose e-mail differs from
		// the stored one yields 'User not found'.
		return resetPassword(user.getUserId(), user.getEmailId()) ? "Temporary Password Sent" : "User not found";
	}

	public Boolean resetPassword(String userId, String emailId) {
		// A random int is rendered in hex, giving 1 to 8 lowercase hex characters; every negative
		// int gives all 8, for example -1 becomes ffffffff.
		String password = Integer.toHexString(new SecureRandom().nextInt());
		boolean found = jdbcTemplate.update("update user_details set password = ? where user_id = ? and email_id = ?",
				encryptPassword(password), userId, emailId) > 0;
		// Mail is sent only when at least one row was updated, so an unknown id or e-mail pair
		// sends nothing.
		if (found) {
			emailService.sendEmail("B2B temporary password", "Dear User,<p>Your temporary password is " + password + "</p>",
					List.of(emailId));
		}
		return found;
	}

	public String encryptPassword(String password) {
		// Yields 32 lowercase hex characters; getBytes uses the platform default charset, so
		// non-ASCII passwords hash the same only while that charset stays unchanged.
		return DigestUtils.md5DigestAsHex(password.getBytes());
	}

	public boolean isUserIdDuplicate(String userId, String userType) {
		// Uniqueness is checked per type, so the same user id under another user_type counts as
		// unique.
		return !jdbcTemplate.queryForList("select 1 from user_details where user_id = ? and user_type = ?",
				userId, userType).isEmpty();
	}

	public String otpGenerationForEmailVal(String email) {
		// The bound keeps the value below one million, and zero-padding makes it six digits, so 42
		// becomes 000042.
		String otp = String.format("%06d", new SecureRandom().nextInt(1000000));
		emailService.sendEmail("B2B e-mail OTP", "Dear User,<p>Your OTP is " + otp + "</p>", List.of(email));
		// Nothing is stored here, so the caller must keep the returned OTP to compare with what
		// the user enters.
		return otp;
	}

	public Map checkLoggedInUserDetails(String userId, String password) {
		throw new UnsupportedOperationException();
	}

	public Boolean getProjectAccessDetailsByUserId(String userId, String viewName) {
		throw new UnsupportedOperationException();
	}

	public Map getLoggedInUserDetails(String userId) {
		throw new UnsupportedOperationException();
	}

	public String updateEditedUserDetails(UserManagementDomain userDetails, String userId) {
		throw new UnsupportedOperationException();
	}

	public List<UserManagementDomain> getAllUserDetails(String userId, String supplierCode, String supplierName,
			String currentUsers, String endDate, String approvalRole, String createdBy, String status) {
		throw new UnsupportedOperationException();
	}

	public String forgotPassword(UserDetailsModel userDetails) {
		throw new UnsupportedOperationException();
	}

	public String updateUserProfile(UserDetailsModel userDetails) {
		throw new UnsupportedOperationException();
	}

	public Integer checkSupplierAdminExists(String supplierCode) {
		throw new UnsupportedOperationException();
	}

}

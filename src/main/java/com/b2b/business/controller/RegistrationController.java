/*
 * Serves the HTTP endpoints of user registration: duplicate checks for email and user id, saving
 * registration details, and sending approval, OTP and temporary-password mails. Each handler hands
 * its inputs to an injected service and wraps the string or flag it gets back in a 200 response.
 * The controller holds no state of its own between calls beyond the three injected services.
 * @CrossOrigin lets browser pages from other origins call these endpoints.
 */
package com.b2b.business.controller;

import com.b2b.business.model.UserDetailsModel;
import com.b2b.business.service.EmailService;
import com.b2b.business.service.RegistrationService;
import com.b2b.business.service.UserDetailsManagementService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
public class RegistrationController {

	@Autowired
	private RegistrationService registrationService;

	@Autowired
	private UserDetailsManagementService userDetailsService;

	@Autowired
	private EmailService emailService;

	/**
	 * Sends a fixed approval notice to one hard-coded recipient; the template text goes out as
	 * written, placeholders included, and success is reported without checking any result.
	 */
	@GetMapping(value = "/sendEmail")
	public ResponseEntity<String> sendEmail() {

		String res = "";

		String emailtext = "Dear User,<p>%s</p>  <p>The below user is registerd  in b2B and waiting for your approval </p><p>User Id:</p> <p>Name:</p> <p>Email:</p> <p>Supplier Code:</p> <p>Supplier Name</p> ";
		emailService.sendEmail("B2B user id registeration", emailtext,
				Arrays.asList("approver@b2b-portal.example"));
		res = "Email Sent Successful";

		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}

	/**
	 * Both outcomes return status 200, so a client must compare the body text, "Email is
	 * duplicate" or "Email is unique", to tell them apart.
	 */
	@GetMapping(value = "/checkDuplicateEmail")
	public ResponseEntity<String> checkEmail(@RequestParam String emailId) {

		boolean isDuplicate = emailService.isEmailDuplicate(emailId);

		if (isDuplicate) {
			return ResponseEntity.ok("Email is duplicate");
		} else {
			return ResponseEntity.ok("Email is unique");
		}

	}

	/**
	 * Both request parameters are required and passed through unchanged; as with the email check,
	 * the answer is carried only in the 200 body text.
	 */
	@GetMapping(value = "/checkDuplicateUserId")
	public ResponseEntity<String> checkUser(@RequestParam String userId, @RequestParam String userType) {

		boolean isDuplicate = userDetailsService.isUserIdDuplicate(userId, userType);

		if (isDuplicate) {
			return ResponseEntity.ok("UserId is duplicate");
		} else {
			return ResponseEntity.ok("UserId is unique");
		}

	}

	@PostMapping(value = "/saveRegistrationDetails")
	public ResponseEntity<String> saveRegistrationDetails(@RequestBody UserDetailsModel userModel) {
		
		// The service's string result is returned as the body as is, so any success or error
		// wording comes from the service.
		String res = registrationService.saveRegistrationDetails(userModel);

		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	
	@PostMapping(value = "/sendMailForApproval2")
	public ResponseEntity<String> sendMailForApproval2(@RequestBody UserDetailsModel userModel,
			@RequestParam String approvalStatus, String approverId) {

		String res = registrationService.sendMailForApproval2(userModel, approvalStatus, approverId);

		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	
	@GetMapping(value = "/sendOtpEmailForValidation")
	public ResponseEntity<String> sendOtpEmailForValidation(String mail) {

		String res =registrationService.sendOtpEmailForValidation(mail);

		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	
	@PostMapping(value = "/sendTempPassword")
	public ResponseEntity<String> sendTempPassword(@RequestBody UserDetailsModel userModel,
			@RequestParam String approvalStatus, String approverId) {

		String res = registrationService.sendTempPassword(userModel, approvalStatus, approverId);

		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}

}

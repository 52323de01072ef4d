/*
 * Runs the application on a random port, with mail sent to an in-process GreenMail SMTP server on
 * port 3025. It then walks one user through the registration controller: uniqueness checks,
 * registration, approval, a temporary password over HTTP, an OTP and a final controller mail. The
 * captured messages are read by index, so the assertions depend on the order in which the mails
 * are sent.
 */
package com.b2b.business;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.b2b.business.controller.RegistrationController;
import com.b2b.business.model.UserDetailsModel;
import com.icegreen.greenmail.junit5.GreenMailExtension;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.mail.port=3025")
class RegistrationControllerTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension();

	@Autowired
	private RegistrationController controller;

	@Autowired
	private TestRestTemplate rest;

	@Test
	void registersApprovesAndMails() throws Exception {
		UserDetailsModel user = new UserDetailsModel();
		user.setUserId("u1");
		user.setUserType("Supplier");
		user.setEmailId("u1@example.com");
		// This check must run before registration, because after the insert the same address
		// reports a duplicate.
		assertEquals("Email is unique", controller.checkEmail("u1@example.com").getBody());
		controller.saveRegistrationDetails(user);
		assertEquals("UserId is duplicate", controller.checkUser("u1", "Supplier").getBody());
		// The same id under Buyer is unique because the lookup is keyed on both user id and type.
		assertEquals("UserId is unique", controller.checkUser("u1", "Buyer").getBody());
		assertEquals("Email is duplicate", controller.checkEmail("u1@example.com").getBody());
		controller.sendMailForApproval2(user, "Approved", "boss");
		// This step goes over HTTP, so the model is serialized as the request body and
		// approvalStatus is sent as a query parameter.
		assertEquals("Temporary Password Sent", rest.postForObject("/sendTempPassword?approvalStatus=Approved",
				user, String.class));
		String otp = controller.sendOtpEmailForValidation("new@example.com").getBody();
		controller.sendEmail();
		var mails = greenMail.getReceivedMessages();
		// Index 0 is the approval mail, 1 the temporary password, 2 the OTP and 3 the mail from
		// sendEmail.
		assertEquals("Dear User,<p>Your user id u1 is Approved by boss.</p>", mails[0].getContent());
		assertEquals("Dear User,<p>Your OTP is " + otp + "</p>", mails[2].getContent());
		assertEquals("approver@b2b-portal.example", mails[3].getHeader("To")[0]);
	}

}

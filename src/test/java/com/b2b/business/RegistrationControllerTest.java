package com.b2b.business;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.b2b.business.controller.RegistrationController;
import com.b2b.business.model.UserDetailsModel;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(properties = "spring.mail.port=3025")
class RegistrationControllerTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Autowired
	private RegistrationController controller;

	@Test
	void registersApprovesAndMails() throws Exception {
		UserDetailsModel user = new UserDetailsModel();
		user.setUserId("u1");
		user.setUserType("Supplier");
		user.setEmailId("u1@example.com");
		assertEquals("Email is unique", controller.checkEmail("u1@example.com").getBody());
		controller.saveRegistrationDetails(user);
		assertEquals("UserId is duplicate", controller.checkUser("u1", "Supplier").getBody());
		assertEquals("UserId is unique", controller.checkUser("u1", "Buyer").getBody());
		assertEquals("Email is duplicate", controller.checkEmail("u1@example.com").getBody());
		controller.sendMailForApproval2(user, "Approved", "boss");
		assertEquals("Temporary Password Sent", controller.sendTempPassword(user, "Approved", "boss").getBody());
		String otp = controller.sendOtpEmailForValidation("new@example.com").getBody();
		controller.sendEmail();
		var mails = greenMail.getReceivedMessages();
		assertEquals("Dear User,<p>Your user id u1 is Approved by boss.</p>", GreenMailUtil.getBody(mails[0]));
		assertEquals("Dear User,<p>Your OTP is " + otp + "</p>", GreenMailUtil.getBody(mails[2]));
		assertEquals("approver@b2b-portal.example", mails[3].getAllRecipients()[0].toString());
	}

}

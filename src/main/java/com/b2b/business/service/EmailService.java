/*
 * Sends HTML mail through the injected mail sender and checks whether an e-mail address already
 * exists in the user_details table.
 */
package com.b2b.business.service;

import jakarta.mail.Message;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;

@Service
public class EmailService {

	@Autowired
	private JavaMailSender mailSender;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public void sendEmail(String subject, String text, List<String> to) {
		mailSender.send(message -> {
			// All recipients are joined into one comma-separated address string on the TO header.
			message.setRecipients(Message.RecipientType.TO, String.join(",", to));
			message.setSubject(subject);
			// The third argument sets the MIME subtype, so the body goes out as text/html encoded
			// in UTF-8.
			message.setText(text, "UTF-8", "html");
		});
	}

	public boolean isEmailDuplicate(String emailId) {
		// Selects a constant, so the result is true as soon as at least one row has this address.
		return !jdbcTemplate.queryForList("select 1 from user_details where email_id = ?", emailId).isEmpty();
	}

}

/*
 * Boots the Spring application, whose component scan picks up the beans in this package and below.
 */
package com.b2b.business;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class B2bBusinessApplication {

	public static void main(String[] args) {
		SpringApplication.run(B2bBusinessApplication.class, args);
	}

}

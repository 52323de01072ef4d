create table user_details (user_id varchar, user_name varchar, email_id varchar, user_type varchar, supplier_code varchar,
	supplier_name varchar, status varchar, password varchar);

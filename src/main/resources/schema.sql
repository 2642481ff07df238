CREATE TABLE orders (id INT AUTO_INCREMENT PRIMARY KEY, date TIMESTAMP NOT NULL, total DOUBLE NOT NULL);
CREATE TABLE taxes (id INT PRIMARY KEY, name VARCHAR(64) NOT NULL, rate DOUBLE NOT NULL);
CREATE TABLE categories (id INT PRIMARY KEY, name VARCHAR(64) NOT NULL);
INSERT INTO taxes VALUES (1, 'TVA 5,5%', 0.055), (2, 'TVA 10%', 0.10), (3, 'TVA 20%', 0.20);
INSERT INTO categories VALUES (1, 'Entrées'), (2, 'Plats'), (3, 'Desserts'), (4, 'Boissons');

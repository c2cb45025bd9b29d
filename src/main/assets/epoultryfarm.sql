CREATE TABLE UserDetail (UserID TEXT, UserName TEXT, Password TEXT, DistrictCode TEXT, DistrictName TEXT, BlockCode TEXT, BlockName TEXT, PGCode TEXT, PGName TEXT);

CREATE TABLE SHG (SHG_ID TEXT, SHG_NAME TEXT, Village_Name TEXT, PG_ID TEXT);

CREATE TABLE Members (Member_ID TEXT, Member_Name TEXT, SHG_NAME TEXT, SHG_ID TEXT, Husband_Name TEXT, PG_ID TEXT);

CREATE TABLE Mother_Unit (MotherUnitID TEXT, MotherUnitName TEXT);

CREATE TABLE Vaccine (VaccineID INTEGER PRIMARY KEY, VaccineName TEXT);

INSERT INTO Vaccine (VaccineID, VaccineName) VALUES (1, 'Marek''s Disease');
INSERT INTO Vaccine (VaccineID, VaccineName) VALUES (2, 'Ranikhet (F1/Lasota)');
INSERT INTO Vaccine (VaccineID, VaccineName) VALUES (3, 'Gumboro (IBD)');
INSERT INTO Vaccine (VaccineID, VaccineName) VALUES (4, 'Ranikhet (R2B)');
INSERT INTO Vaccine (VaccineID, VaccineName) VALUES (5, 'Fowl Pox');
INSERT INTO Vaccine (VaccineID, VaccineName) VALUES (6, 'Infectious Bronchitis');

CREATE TABLE Batch_Creation (ID INTEGER PRIMARY KEY AUTOINCREMENT, Batch_ID INTEGER, Batchnumber TEXT, MotherUnitName TEXT, MaterialName TEXT, SupplierName TEXT, QuantityReceived TEXT, ReceivingDate TEXT, CreatedBy TEXT, CreatedDate TEXT, UpdatedBy TEXT, UpdatedDate TEXT, PGID TEXT, RowID_At_RemoteServer INTEGER, IsUploaded TEXT DEFAULT 'n');

CREATE TABLE Batch_Monitoring_Unit (ID INTEGER PRIMARY KEY AUTOINCREMENT, BatchNumber TEXT, NumberofMortality TEXT, InspectionDate TEXT, VaccinationDate TEXT, VaccineID TEXT, VaccineGiven TEXT, DistributionDate TEXT, NumberofChicksDistributed TEXT, CreatedBy TEXT, CreatedDate TEXT, UpdatedBy TEXT, UpdatedDate TEXT, PGID TEXT, RowID_At_RemoteServer INTEGER, IsUploaded TEXT DEFAULT 'n');

CREATE TABLE House_Hold_Batch (ID INTEGER PRIMARY KEY AUTOINCREMENT, NameOfSHG TEXT, NameofMember TEXT, BatchNumber TEXT, MaterialName TEXT, QuantityReceived TEXT, MembershipContributionReceipt TEXT, ReceivingDate TEXT, CreatedBy TEXT, CreatedDate TEXT, UpdatedBy TEXT, UpdatedDate TEXT, PGID TEXT, RowID_At_RemoteServer INTEGER, IsUploaded TEXT DEFAULT 'n');

CREATE TABLE Poultry_House_Hold_Production (ID INTEGER PRIMARY KEY AUTOINCREMENT, BatchNumber TEXT, NameofSHG TEXT, NameofMember TEXT, NumberofMaleBirdSold TEXT, NumberofFemaleBirdSold TEXT, IncomefromBirdSold TEXT, AverageEggProduction TEXT, IncomefromEggSold TEXT, InspectionDate TEXT, CreatedBy TEXT, CreatedDate TEXT, UpdatedBy TEXT, UpdatedDate TEXT, PGID TEXT, PoultryImg BLOB, RowID_At_RemoteServer INTEGER, Latitude TEXT, Longitude TEXT, IsUploaded TEXT DEFAULT 'n');

package app.callbacks

// The DAO of the `country` table (JustMarketsDB.accountDao()); countries come from the server
// (app.country), so no caller queries this table.
interface CountryDao

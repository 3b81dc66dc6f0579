package app.main

/**
 * One row of the "app" table: a listed app with its store link and icon.
 */
class AppInfo(val name: String?, val appUrl: String?, val iconUrl: String)

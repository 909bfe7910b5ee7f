/*
 * String constants for the names of the folders and files used to store camera pictures, notes and
 * zip archives.
 */
package com.zentario.myreminder.configs

object FileDirectories {

    const val MAINTAG = "Reminder"

    const val DIRECTORY_MAIN_NEW_CAMERA = "Reminderfiles/Camera/"

    const val FOTO_DIRECTORY = "ReminderPictures"

    const val NOTES_FILENAME = FOTO_DIRECTORY
    const val NOTES_DIRECTORY = "Reminder/"
    const val NOTES_ZIPDIR = "ReminderZipDir/"
}

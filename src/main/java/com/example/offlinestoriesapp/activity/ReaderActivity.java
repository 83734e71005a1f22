package com.example.offlinestoriesapp.activity;

/**
 * The reader under its earlier name, kept for ReaderActivity_ViewBinding. Callers use
 * ReaderActivity2.
 */
public class ReaderActivity extends ReaderActivity2 {
}

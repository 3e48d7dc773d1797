package com.tencent.mna;

/** A screen from which leaving the app re-arms the hot-start ad (MnaRouter checks the type). */
public class MnaBaseActivityWithAD extends MnaBaseActivity {
}

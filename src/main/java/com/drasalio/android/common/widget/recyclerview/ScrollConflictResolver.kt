package com.drasalio.android.common.widget.recyclerview

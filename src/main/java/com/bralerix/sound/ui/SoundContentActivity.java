package com.bralerix.sound.ui;

import base.BindingActivity;
import databinding.SoundContentBinding;

/** A key-sound pack's page: its download progress and the completed mark. */
public class SoundContentActivity extends BindingActivity<SoundContentBinding> {
    public static int DEFAULT_ID = 0;

    @Override
    public SoundContentBinding inflateBinding() {
        return SoundContentBinding.inflate(getLayoutInflater());
    }
}

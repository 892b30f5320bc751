package com.download.library;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int download_click_open = 2131820655;
        public static final int download_coming_soon_download = 2131820656;
        public static final int download_current_downloaded_length = 2131820657;
        public static final int download_current_downloading_progress  = 2131820658;
        public static final int download_download_fail  = 2131820659;
        public static final int download_file_download  = 2131820660;
        public static final int download_paused  = 2131820661;
        public static final int download_tips  = 2131820662;
        public static final int download_trickter  = 2131820663;

        private string() {
        }
    }
    public static final class xml {
        public static final int download_files_public  = 2132017152;

        private xml() {
        }
    }
}

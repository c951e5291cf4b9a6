package com.synono.pack;

/** 日志开关、最低级别和标签 */
public class LogConfig {
    public final boolean enabled;
    public final int level;
    public final String tag;

    public LogConfig(Builder builder) {
        this.enabled = builder.enabled;
        this.level = builder.level;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public boolean enabled;
        public int level;
        public String tag;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
